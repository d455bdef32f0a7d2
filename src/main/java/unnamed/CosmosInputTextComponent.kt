package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A composable function that displays a customizable text input component in Jetpack Compose.
 *
 * Shows an optional label and sub-label, the input field, an animated error label and an optional
 * character counter.
 *
 * @param text The current text in the input field.
 * @param onTextChanged A lambda function to be invoked when the text input changes.
 * @param modifier Modifier for additional customization.
 * @param label A label associated with the input field.
 * @param subLabel An additional sub-label beneath the main label.
 * @param isEnabled If `false`, the input field is read-only and uses the disabled colors.
 * @param placeholder A placeholder text displayed when the input is empty.
 * @param supportingText The message shown below the input field while [isError] is `true`;
 * a default error message is shown when it is null or empty.
 * @param isError If `true`, the input field is displayed in an error state.
 * @param onIsInErrorStateChanged A lambda function passed on to the input validation; it is currently never invoked.
 * @param isMultiline If `false`, the input field is limited to a single line.
 * @param maxLines The maximum number of lines; the field also reserves the height of this many lines.
 * @param showCharacterCount If `true` and [maxLength] is set, displays a character counter.
 * @param maxLength The maximum number of characters allowed (optional); longer input is ignored.
 * @param focusedColor The color of the outline, labels and counter while the input field is focused.
 */
@Composable
fun CosmosInputTextComponent(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    subLabel: String? = null,
    isEnabled: Boolean = true,
    placeholder: String? = null,
    supportingText: String? = null,
    isError: Boolean = false,
    onIsInErrorStateChanged: (Boolean) -> Unit = EmptyBooleanConsumer,
    isMultiline: Boolean = false,
    maxLines: Int = 1,
    showCharacterCount: Boolean = false,
    maxLength: Int? = null,
    focusedColor: Color = colorResource(CosmosColors.primary),
) {
    // The field writes this state on focus changes, and the labels and counter read it, so all of
    // them recolour together.
    val isFocused = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {
        LabelAndSubLabelComponent(
            label = label,
            subLabel = subLabel,
            isEnabled = isEnabled,
            isFocused = isFocused.value,
            focusedColor = focusedColor,
            isError = isError
        )

        TextFieldComponent(
            text = text,
            onTextChanged = onTextChanged,
            placeholder = placeholder ?: "",
            enabled = isEnabled,
            isFocusedState = isFocused,
            focusedColor = focusedColor,
            isError = isError,
            onIsInErrorStateChanged = onIsInErrorStateChanged,
            isMultiline = isMultiline,
            maxLength = maxLength,
            maxLines = maxLines
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ErrorLabel(
                text = supportingText,
                isVisible = isError
            )

            // The spacer keeps the counter at the end of the row even while the error label is
            // hidden.
            Spacer(modifier = Modifier.weight(1f))

            // Shown only when both a limit and the flag are set. "3/10" means 3 of 10 characters.
            if (maxLength != null && showCharacterCount) {
                CharacterCountComponent(
                    currentText = text,
                    maxLength = maxLength,
                    isEnabled = isEnabled,
                    isFocused = isFocused.value,
                    focusedColor = focusedColor,
                    isError = isError
                )
            }
        }
    }
}

@Composable
/**
 * Displays the character count for the input field.
 *
 * @param currentText The current text in the input field.
 * @param maxLength The maximum allowed length.
 * @param isEnabled If `false`, applies disabled color styling.
 * @param isFocused If `true`, applies [focusedColor].
 * @param focusedColor The color used while the field is focused.
 * @param isError If `true`, applies error styling.
 */
internal fun CharacterCountComponent(
    currentText: String,
    maxLength: Int,
    isEnabled: Boolean,
    isFocused: Boolean,
    focusedColor: Color,
    isError: Boolean
) {
    // String.length counts UTF-16 units, the same measure the maxLength check uses. An emoji may
    // count as 2.
    val currentLength = currentText.length

    val defaultColor = colorResource(CosmosColors.border)
    val secondaryColor = colorResource(CosmosColors.contentDisabled)
    val activeColor = colorResource(CosmosColors.onBackground)
    val textColor =
        when {
            // Focus outranks disabled, and disabled outranks error. TextFieldComponent and
            // LabelAndSubLabelComponent use the same order.
            isFocused -> focusedColor
            !isEnabled -> defaultColor
            isError -> activeColor
            else -> secondaryColor
        }

    // Text longer than maxLength is only blocked when typed, so text set by the caller can show
    // e.g. "12/10".
    Text(
        text = "$currentLength/$maxLength",
        color = textColor,
        style = Typography.Body
    )
}

@Composable
/**
 * Displays an error message if the input field is in an error state.
 *
 * @param text The error message to display; a default message is used when it is null or empty.
 * @param isVisible If `true`, the error message is visible with an animated transition.
 */
private fun ErrorLabel(
    text: String?,
    isVisible: Boolean,
) {
    val defaultErrorText = stringResource(R.string.error_generic)
    val textColor = colorResource(CosmosColors.onBackground)
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(initialOffsetY = NegativeDpOffsetProvider),
    ) {
        Text(
            text = text.takeIf { !it.isNullOrEmpty() } ?: defaultErrorText,
            color = textColor,
            style = Typography.Body
        )
    }
}

@Composable
/**
 * Displays a label and a sub-label for the input field.
 *
 * @param label The main label text.
 * @param subLabel The optional sub-label text, shown only together with the label.
 * @param isEnabled If `false`, applies disabled color styling.
 * @param isFocused If `true`, applies [focusedColor].
 * @param focusedColor The color used while the field is focused.
 * @param isError If `true`, applies error styling.
 */
private fun LabelAndSubLabelComponent(
    label: String?,
    subLabel: String?,
    isEnabled: Boolean,
    isFocused: Boolean,
    focusedColor: Color,
    isError: Boolean
) {
    val defaultColor = colorResource(CosmosColors.border)
    val secondaryColor = colorResource(CosmosColors.contentDisabled)
    val activeColor = colorResource(CosmosColors.onBackground)
    // Focused keeps focusedColor. Otherwise it is the error, secondary or disabled colour.
    var textColor = focusedColor
    if (!isFocused) {
        textColor =
            if (isEnabled) {
                if (isError) {
                    activeColor
                } else {
                    secondaryColor
                }
            } else {
                defaultColor
            }
    }

    // With no label, the sub-label is never shown, even if it is set.
    if (!label.isNullOrEmpty()) {
        Text(
            text = label,
            color = textColor,
            style = Typography.Title
        )

        if (!subLabel.isNullOrEmpty()) {
            Text(
                text = subLabel,
                modifier = Modifier.padding(top = 2.dp),
                color = textColor,
                style = Typography.Body
            )
        }
    }
}

@Composable
/**
 * A composable function that renders a `BasicTextField`, handling the outline, colors, placeholder and input length.
 *
 * @param text The current text in the input field.
 * @param onTextChanged A lambda function invoked when the text changes.
 * @param placeholder The placeholder text shown while the field is empty.
 * @param enabled If `false`, the field is disabled and read-only.
 * @param isFocusedState A mutable state indicating whether the field is focused.
 * @param focusedColor The outline color while the field is focused.
 * @param isError If `true`, the field is styled as erroneous.
 * @param onIsInErrorStateChanged A lambda function passed on to the input validation.
 * @param isMultiline If `false`, the field is limited to a single line.
 * @param maxLength The maximum allowed length for the input.
 * @param maxLines The maximum number of lines; the field reserves the height of this many lines.
 */
private fun TextFieldComponent(
    text: String,
    onTextChanged: (String) -> Unit,
    placeholder: String,
    enabled: Boolean,
    isFocusedState: MutableState<Boolean>,
    focusedColor: Color,
    isError: Boolean,
    onIsInErrorStateChanged: (Boolean) -> Unit,
    isMultiline: Boolean,
    maxLength: Int?,
    maxLines: Int
) {
    val primaryColor = colorResource(CosmosColors.primary)
    val defaultColor = colorResource(CosmosColors.border)
    val placeholderColor = colorResource(CosmosColors.contentDisabled)
    val surfaceColor = colorResource(CosmosColors.background)
    val activeColor = colorResource(CosmosColors.onBackground)
    val fieldOutlineColor =
        when {
            // The error colour shows only while the field is enabled and not focused. Focus always
            // shows focusedColor.
            isFocusedState.value -> focusedColor
            !enabled -> defaultColor
            isError -> activeColor
            else -> primaryColor
        }
    // The focus listener is on the whole field, so focusing it updates the shared isFocused state.
    val fieldModifier =
        Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocusedState.value = it.isFocused }
            .padding(top = 8.dp, bottom = 4.dp)
    // The filler and placeholder use the same input style, so their line heights match the typed
    // text.
    val textStyle = Typography.Body.copy(color = activeColor)

    val newTextEntered: (String) -> Unit = { newText: String ->
        if (maxLength == null || newText.length <= maxLength) {
            onTextChanged(newText)
            // Runs only after onTextChanged accepts the text. isError is this composition's value,
            // not one worked out for newText.
            onInputValidated(newText, isError, onIsInErrorStateChanged)
        }
    }

    BasicTextField(
        value = text,
        onValueChange = newTextEntered,
        modifier = fieldModifier,
        enabled = enabled,
        readOnly = !enabled,
        textStyle = textStyle,
        singleLine = !isMultiline,
        maxLines = maxLines,
        cursorBrush = SolidColor(activeColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fieldOutlineModifier(
                    isEnabled = enabled,
                    fieldOutlineColor = fieldOutlineColor
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Children stack in order: the height filler, then the placeholder, then the real
                // text drawn last on top.
                Box(modifier = Modifier.weight(1f)) {
                    // Invisible line breaks that keep the box at least maxLines lines tall
                    Text(
                        text = "\n".repeat(maxLines - 1),
                        style = Typography.Body
                    )
                    if (text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = placeholderColor,
                            style = Typography.Body
                        )
                    }
                    innerTextField()
                }
            }
        }
    )
}

/**
 * Applies a custom border and inner padding to the modifier based on the field's enabled state.
 *
 * @param isEnabled If `true`, applies a solid border; otherwise, applies a dashed border.
 * @param fieldOutlineColor The color of the border.
 * @return A modified `Modifier` with the appropriate border style.
 */
private fun Modifier.fieldOutlineModifier(
    isEnabled: Boolean,
    fieldOutlineColor: Color,
): Modifier {
    // Both branches add the same inner padding after the border, so text sits inside the outline
    // whether it is solid or dashed.
    return if (isEnabled) {
        this.border(
            width = 1.dp,
            color = fieldOutlineColor,
            shape = RoundedCornerShape(12.dp),
        )
            .padding(horizontal = 16.dp, vertical = 13.dp)
    } else {
        this.drawDashedBorder(width = 1.dp, cornerRadius = 12.dp, color = fieldOutlineColor)
            .padding(horizontal = 16.dp, vertical = 13.dp)
    }
}

/**
 * Called after accepted input; it currently performs no action.
 *
 * @param newText The new text entered in the input field.
 * @param isError The current error state of the field.
 * @param onIsInErrorStateChanged A lambda function invoked when the error state changes.
 */
internal fun onInputValidated(
    newText: String,
    isError: Boolean,
    onIsInErrorStateChanged: (Boolean) -> Unit,
) {
}

/** A dashed rounded outline (the disabled field's border). */
internal fun Modifier.drawDashedBorder(width: androidx.compose.ui.unit.Dp, cornerRadius: androidx.compose.ui.unit.Dp, color: Color): Modifier =
    this.drawBehind {
        val stroke = width.toPx()
        drawRoundRect(
            color = color,
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(cornerRadius.toPx()),
            style = androidx.compose.ui.graphics.drawscope.Stroke(
                width = stroke,
                pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(floatArrayOf(4 * stroke, 4 * stroke))
            )
        )
    }

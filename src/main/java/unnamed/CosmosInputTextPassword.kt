/*
 * Renders a password input made of an optional label, a single-line masked text field with a
 * show/hide toggle, and an error line that animates in below. The caller owns the text and gets
 * each edit through a callback. Focus lives in one state object created by the outer composable,
 * written by the field and read by the label, so both recolor together. Label and outline colors
 * use the same precedence: focus first, then disabled, then error, then a default.
 */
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The field's enabled state follows isEnabled, while the visibility toggle is shown only when
 * inputEnabled is true. hasError drives the error colors and also whether the error line is
 * visible.
 */
@Composable
fun CosmosInputTextPasswordComponent(
    modifier: Modifier = Modifier,
    label: String? = null,
    text: String,
    onTextChanged: (String) -> Unit,
    isEnabled: Boolean = true,
    inputEnabled: Boolean = true,
    errorMessage: String? = null,
    hasError: Boolean = false,
    outlineColor: Color = colorResource(R.color.input_focused),
) {
    // The focus flag is remembered across recompositions and passed to TextField as the
    // MutableState itself, so the field can write it and LabelComponent can read it.
    val isFocused = remember {
        mutableStateOf(false)
    }
    Column(modifier = modifier) {
        LabelComponent(
            label = label,
            isEnabled = isEnabled,
            isFocused = isFocused.value,
            outlineColor = outlineColor,
            isError = hasError
        )
        TextField(
            typedText = text,
            showToggle = inputEnabled,
            onTypedText = onTextChanged,
            inputEnabled = isEnabled,
            isFocused = isFocused,
            outlineColor = outlineColor,
            isError = hasError
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ErrorLabel(
                message = errorMessage,
                isVisible = hasError
            )
            // The spacer takes the leftover width after the unweighted error label is measured,
            // which keeps the label at the start of the row.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun LabelComponent(
    label: String?,
    isEnabled: Boolean,
    isFocused: Boolean,
    outlineColor: Color,
    isError: Boolean
) {
    val disabledColor = colorResource(R.color.input_label_disabled)
    val defaultColor = colorResource(R.color.input_neutral)
    val errorColor = colorResource(R.color.input_error)

    // Focus is checked first, so a focused field shows outlineColor even when it is disabled or in
    // error.
    val useOutlineColor = isFocused
    val isDisabled = !isEnabled
    val labelColor =
        when {
            useOutlineColor -> outlineColor
            isDisabled -> disabledColor
            isError -> errorColor
            else -> defaultColor
        }

    // A null or empty label renders nothing, and no space is reserved for it.
    if (!label.isNullOrEmpty()) {
        Text(
            text = label.capitalize(Locale.current),
            color = labelColor,
            style = CosmosTypography.label
        )
    }
}

@Composable
private fun TextField(
    typedText: String,
    showToggle: Boolean,
    onTypedText: (String) -> Unit,
    inputEnabled: Boolean,
    isFocused: MutableState<Boolean>,
    outlineColor: Color,
    isError: Boolean
) {
    val defaultOutlineColor = colorResource(R.color.input_outline)
    val neutralColor = colorResource(R.color.input_neutral)
    val textColor = colorResource(R.color.input_text)
    val errorColor = colorResource(R.color.input_error)

    // Local to each field instance and starting false, so the text is masked until the toggle is
    // pressed.
    var showPassword by remember { mutableStateOf(false) }

    // Same precedence as the label: for example, a field that is not focused, is enabled and has
    // an error gets the error color.
    val textFieldColor =
        when {
            isFocused.value -> outlineColor
            !inputEnabled -> neutralColor
            isError -> errorColor
            else -> defaultOutlineColor
        }
    val cursorBrush = SolidColor(textColor)

    // The focus listener is placed before the padding, and it updates the shared flag on every
    // focus change.
    BasicTextField(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused.value = it.isFocused }
            .padding(top = 8.dp, bottom = 4.dp),
        value = typedText,
        onValueChange = { newText -> onTypedText(newText) },
        enabled = inputEnabled,
        readOnly = !inputEnabled,
        textStyle = CosmosTypography.headline.copy(color = textColor),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        visualTransformation = if (!showPassword) PasswordVisualTransformation() else VisualTransformation.None,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.applyOutlineModifier(inputEnabled, textFieldColor),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted box gives the text all width left over after the fixed 24dp toggle.
                Box(modifier = Modifier.weight(1f)) { innerTextField() }
                // The toggle flips only the local showPassword flag. The visual transformation and
                // the icon both read that flag, so they always change together.
                if (showToggle) {
                    IconButton(
                        modifier = Modifier.size(24.dp),
                        onClick = { showPassword = !showPassword }
                    ) {
                        // While the text is masked, ic_visibility is shown. When disabled the icon
                        // is tinted neutral; Color.Unspecified applies no tint, so the drawable
                        // keeps its own colors.
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(
                                if (!showPassword) R.drawable.ic_visibility else R.drawable.ic_visibility_off
                            ),
                            contentDescription = "Description for Accessibility",
                            tint = if (!inputEnabled) neutralColor else Color.Unspecified
                        )
                    }
                }
            }
        }
    )
}

/**
 * When visible, the error line shows the message with its first letter capitalized. A null or
 * empty message falls back to the default error string.
 */
@Composable
private fun ErrorLabel(
    message: String?,
    isVisible: Boolean
) {
    val defaultErrorText = stringResource(R.string.input_default_error)
    val errorColor = colorResource(R.color.input_error)
    val density = LocalDensity.current
    val bodyLineHeight = CosmosTypography.body.lineHeight
    AnimatedVisibility(
        visible = isVisible,
        // slides in from above by one line height of the body text
        enter = slideInVertically(
            initialOffsetY = { fullHeight ->
                if (bodyLineHeight.isSp) -with(density) { bodyLineHeight.toPx() }.roundToInt() else -fullHeight
            }
        )
    ) {
        Text(
            text = if (!message.isNullOrEmpty()) message.capitalize(Locale.current) else defaultErrorText,
            color = errorColor,
            style = CosmosTypography.body
        )
    }
}

/**
 * Both branches use a 1dp stroke with 12dp corners. The padding comes after the outline, so it
 * insets the content inside the border.
 */
private fun Modifier.applyOutlineModifier(isEnabled: Boolean, fieldOutlineColor: Color): Modifier =
    if (isEnabled) {
        border(
            width = 1.dp,
            color = fieldOutlineColor,
            shape = RoundedCornerShape(12.dp)
        )
            .padding(horizontal = 16.dp, vertical = 13.dp)
    } else {
        // A disabled field gets the dashed outline instead of the solid one, in the same color
        // passed in.
        drawDashedBorder(
            strokeWidth = 1.dp,
            cornerRadius = 12.dp,
            color = fieldOutlineColor
        )
            .padding(horizontal = 16.dp, vertical = 13.dp)
    }

/*
 * Draws a Compose dialog that lists string options as radio rows under a header, followed by
 * cancel and confirm buttons. StatefulSingleChoiceDialog keeps the chosen option as string state
 * and passes it down to every DialogOption, which reports clicks back through onValueChanged.
 * Confirm stays disabled until something is chosen. Confirming turns the chosen string into its
 * list index, reports it, then requests dismissal.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Each button takes weight 0.5, so the row is split evenly, and the buttonSpacing padding on both
 * inner edges leaves a gap of twice that size between them. Only the confirm button depends on
 * okEnabled.
 */
@Composable
private fun CancelAndConfirmButtons(
    cancel: String,
    confirm: String,
    okEnabled: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Row(
        Modifier
            .padding(
                top = dimensionResource(Dimens.sectionSpacing),
            )
            .fillMaxWidth(),
    ) {
        LargeSecondaryCosmosButton(
            cancel,
            { onDismiss() },
            Modifier
                .weight(0.5f, true)
                .padding(end = dimensionResource(Dimens.buttonSpacing)),
        )
        LargeSecondaryCosmosButton(
            confirm,
            { onConfirm() },
            Modifier
                .weight(0.5f, true)
                .padding(start = dimensionResource(Dimens.buttonSpacing)),
            enabled = okEnabled,
        )
    }
}

/**
 * The whole row and the radio button both report this option, so a tap anywhere on the row selects
 * it. Selection is judged by string equality, so two identical option strings show as selected
 * together.
 */
@Composable
private fun DialogOption(option: String, selectedValue: String, onValueChanged: (String) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .selectable(
                selected = (option == selectedValue),
                onClick = { onValueChanged(option) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = (option == selectedValue),
            onClick = { onValueChanged(option) },
            colors = RadioButtonDefaults.colors(
                colorResource(ColorPalette.radioSelected),
                colorResource(ColorPalette.radioUnselected),
                colorResource(ColorPalette.radioDisabled),
            ),
        )
        Text(
            text = option,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            style = TextStyles.optionText,
        )
    }
}


@Composable
fun StatefulSingleChoiceDialog(
    headerText: String,
    options: List<String>,
    cancelButtonText: String,
    confirmButtonText: String,
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: (Int) -> Unit,
) {
    // An empty string means nothing is chosen. The value survives recomposition but starts empty
    // again each time the dialog enters composition.
    var selectedValue by remember { mutableStateOf("") }
    // Back press and outside taps both end in onDismissRequest, the same path the cancel button
    // takes.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(Dimens.dialogCornerRadius)),
            color = MaterialTheme.colors.surface,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(Dimens.dialogPadding),
                        top = dimensionResource(Dimens.dialogTopPadding),
                        end = dimensionResource(Dimens.dialogPadding),
                        bottom = dimensionResource(Dimens.dialogPadding),
                    ),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(Dimens.dialogItemSpacing)),
            ) {
                Text(
                    text = headerText,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = dimensionResource(Dimens.sectionSpacing)),
                    style = TextStyles.titleText,
                )

                // Every row reads the same selectedValue, so choosing one option replaces the
                // previous choice rather than adding to it.
                for (option in options) {
                    DialogOption(
                        option = option,
                        selectedValue = selectedValue,
                        onValueChanged = { selectedValue = it },
                    )
                }

                // indexOf returns the first match, so for options A, B, A choosing the third row
                // reports 0. If options change so the chosen string is absent, the reported index
                // is -1. onDismissRequest runs after the index callback, so a confirmed dialog
                // always asks to close.
                CancelAndConfirmButtons(
                    cancel = cancelButtonText,
                    confirm = confirmButtonText,
                    okEnabled = selectedValue != "",
                    onDismiss = { onDismissRequest() },
                    onConfirm = {
                        onConfirmButtonClick(options.indexOf(selectedValue))
                        onDismissRequest()
                    },
                )
            }
        }
    }
}

/*
 * Builds the proficiency step as stateless Compose UI: ProficiencyForm lays out a Scaffold with a
 * skip button on top and a lazy list holding the form rows and a have-an-account button.
 * LanguageLevelSelector draws one language with its level choices. Neither function keeps state of
 * its own. Every tap is reported through a callback, and the screen changes only when the caller
 * passes new items, flags or indexes back in.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState

/**
 * Lets code write ProficiencyFormItem where it means ProficiencyItem; the two are one type.
 */
typealias ProficiencyFormItem = ProficiencyItem

/**
 * The proficiency step: the form of languages and levels, skip, and a way to log in first.
 * Save and continue hands the form's items on and moves to the next step.
 */
@Composable
fun ProficiencyForm(
    items: List<ProficiencyItem>,
    buttonState: ButtonState,
    enabled: Boolean,
    onFormChanged: (ProficiencyItem) -> Unit,
    onSelectionChanged: (List<ProficiencyItem>) -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onNext: () -> Unit
) {
    // Skip calls onDismiss only, so leaving this way never reports a selection through
    // onSelectionChanged.
    Scaffold(
        topBar = { OnboardingButtons.SkipButton(buttonText = stringResource(R.string.skip), onClick = onDismiss) }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues).padding(horizontal = 16.dp).fillMaxSize()) {
            // A different ProficiencyForm that takes formsData and is called in the list's scope.
            // Its save-and-continue reports the chosen items first and then calls onNext, so the
            // selection is handed on before the step moves.
            ProficiencyForm(
                formsData = items,
                continueButtonState = buttonState,
                onChanged = onFormChanged,
                onSaveAndContinue = {
                    onSelectionChanged(it)
                    onNext()
                }
            )
            // A separate list item after the form's rows, so it scrolls with them.
            item {
                // The enabled flag governs only this button; skip and the form rows are not tied
                // to it here.
                TextButton(onClick = onCancel, enabled = enabled, modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary)) {
                    Text(text = stringResource(R.string.onboard_have_account))
                }
            }
        }
    }
}

/**
 * One language of the form: a check box with its name; once checked, the level choices.
 */
@Composable
fun LanguageLevelSelector(
    translation: String,
    enabled: Boolean,
    description: String,
    levels: List<String>,
    selectedLevelIndex: Int?,
    onToggle: () -> Unit,
    onLevelSelected: (Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole row is clickable, so tapping the language name toggles it as well as the box.
        Row(modifier = Modifier.clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
            // The box's new value is ignored. Checked comes only from enabled, so nothing changes
            // until the caller flips enabled in answer to onToggle.
            Checkbox(checked = enabled, onCheckedChange = { onToggle() })
            Text(text = translation)
        }
        // When enabled turns false the levels disappear, but selectedLevelIndex stays whatever the
        // caller passes.
        if (enabled) {
            Text(text = description, modifier = Modifier.padding(start = 12.dp))
            // The index reported is the position in levels. With levels A, B, C and
            // selectedLevelIndex 1, B shows selected. With null, or an index of 3 or more, none
            // does.
            levels.forEachIndexed { index, level ->
                Row(
                    modifier = Modifier.clickable { onLevelSelected(index) }.padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The radio and its row both report the same index, so either tap selects the
                    // level.
                    RadioButton(selected = index == selectedLevelIndex, onClick = { onLevelSelected(index) })
                    Text(text = level)
                }
            }
        }
    }
}

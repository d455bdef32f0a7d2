/*
 * Builds lazy-list content for the proficiency form: a top spacer, one level selector per form
 * item, then a save button. The toggle and level actions for each row build changed copies of the
 * item and hand them to onChanged, so the caller must pass updated items back to see them. The
 * button hands the whole formsData list to onSaveAndContinue.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import com.talmeto.onboard.academy.domain.entities.proficiency.LanguageLevel

/**
 * Adds to the lazy list a form that asks the user for the level of proficiency for every
 * language specified by [formsData].
 */
fun LazyListScope.ProficiencyForm(
    formsData: List<ProficiencyFormItem>,
    continueButtonState: ButtonState = ButtonState.DISABLED,
    onChanged: (ProficiencyFormItem) -> Unit,
    onSaveAndContinue: (List<ProficiencyFormItem>) -> Unit
) {
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    items(formsData) { item ->
        val translation = item.language.translation
        val enabled = item.selected
        val description = stringResource(R.string.proficiency_form_level_label, item.language.translation)
        val levels = LanguageLevel.values().map { it.translation }.toList()
        // This is null when no level is chosen. Otherwise the ordinal matches an index into
        // levels, because both follow the order of LanguageLevel.values().
        val selectedLevelIndex = item.level?.ordinal
        // The remembered actions keep the same instances across recompositions until the item or
        // onChanged changes.
        LanguageLevelSelector(
            translation,
            enabled,
            description,
            levels,
            selectedLevelIndex,
            remember(item, onChanged) { ToggleEnabledAction(item, onChanged) },
            remember(item, onChanged) { LevelSelectedAction(item, onChanged) }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    item {
        val modifier = Modifier.padding(16.dp)
        // The button is clickable only when continueButtonState is ENABLED, so the default
        // DISABLED leaves it inert.
        LargePrimaryCosmosButton(
            modifier = modifier,
            buttonText = stringResource(R.string.save_and_continue),
            onClick = SaveAndContinueAction(onSaveAndContinue, formsData),
            enabled = continueButtonState == ButtonState.ENABLED
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}

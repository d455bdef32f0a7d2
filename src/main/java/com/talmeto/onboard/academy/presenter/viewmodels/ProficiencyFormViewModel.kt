/*
 * Holds a proficiency form with one entry per Language. Its submit button is enabled only when at
 * least one language is selected and every selected one has a level. The init block fills the
 * list, updateItem replaces one entry and recomputes the button, and saveAndSubmitProficiencyForm
 * stores the chosen language-level pairs and can then submit them.
 */
package com.talmeto.onboard.academy.presenter.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import com.talmeto.onboard.academy.domain.entities.proficiency.Language
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.ProficiencyEntry
import unnamed.ProficiencyItem
import unnamed.SaveProficiencyDataStoreUseCase
import unnamed.SubmitProficiencyIfAvailableUseCase

open class ProficiencyFormViewModel(
    private val saveProficiencyDataStoreUseCase: SaveProficiencyDataStoreUseCase,
    private val submitProficiencyIfAvailableUseCase: SubmitProficiencyIfAvailableUseCase
) : BaseViewModel() {
    /**
     * Backing state for items. It is replaced by new lists rather than changed in place, so
     * Compose observes each update.
     */
    private val selectedItems = mutableStateOf(
        emptyList<ProficiencyItem>()
    )
    private val submitState = mutableStateOf(
        ButtonState.DISABLED
    )
    val buttonState: State<ButtonState> = submitState

    /**
     * The list starts with every language unselected, which matches the DISABLED initial button.
     */
    init { initItems() }

    var items: List<ProficiencyItem>
        get() = selectedItems.value
        set(value) { selectedItems.value = value }

    fun initItems() {
        items = mutableListOf<ProficiencyItem>().apply {
            Language.values().forEach { add(ProficiencyItem(it, false, null)) }
        }
    }

    fun updateItem(data: ProficiencyItem) {
        val aux = items.toMutableList()
        val langs = aux.map { it.language }
        val index = langs.indexOf(data.language)
        // The entry is copied into a new ProficiencyItem at the matching language's position, so
        // the order set by initItems is kept.
        aux[index] = ProficiencyItem(data.language, data.selected, data.level)
        items = aux.toList()
        updateButtonState(items)
    }

    fun saveAndSubmitProficiencyForm(
        submitAfterSave: Boolean,
        data: List<ProficiencyItem>
    ) {
        viewModelScope.launch {
            // Selected items without a level are dropped. If none remain, an empty list is still
            // saved.
            val languages = data
                .filter { it.selected && it.level != null }
                .map { item -> ProficiencyEntry(item.language, item.level ?: return@launch) }

            saveProficiencyDataStoreUseCase.save(languages)
            // Submit runs only after save has returned, in the same coroutine.
            if (submitAfterSave) submitProficiencyIfAvailableUseCase.submit()
        }
    }

    fun updateButtonState(list: List<ProficiencyItem>) {
        val selected = list.any { it.selected }
        val selectedWithoutLevel = list.any { it.selected && it.level == null }
        // For example, one language selected with a level gives ENABLED. Adding a selected one
        // without a level, or selecting none, gives DISABLED.
        val enabled = selected && !selectedWithoutLevel
        submitState.value = if (enabled) ButtonState.ENABLED else ButtonState.DISABLED
    }
}

/*
 * Click handler that reports a copy of the item with selected flipped, through onChanged.
 */
package unnamed

class ToggleEnabledAction(private val item: ProficiencyFormItem, private val onChanged: (ProficiencyFormItem) -> Unit) :
    () -> Unit {

    override fun invoke() {
        toggleEnabled()
    }

    fun toggleEnabled() {
        onChanged(item.copy(selected = item.selected.not()))
    }
}

/*
 * Click handler that passes the formsData list captured at creation to onSaveAndContinue.
 */
package unnamed

class SaveAndContinueAction(
    private val onSaveAndContinue: (List<ProficiencyFormItem>) -> Unit,
    private val formsData: List<ProficiencyFormItem>
) : () -> Unit {

    override fun invoke() {
        saveAndContinue()
    }

    fun saveAndContinue() {
        onSaveAndContinue(formsData)
    }
}

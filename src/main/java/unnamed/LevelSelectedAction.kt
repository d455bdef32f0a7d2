/*
 * Turns a chosen level index into a copy of the form item with that level and reports it through
 * onChanged.
 */
package unnamed

import com.talmeto.onboard.academy.domain.entities.proficiency.LanguageLevel

class LevelSelectedAction(private val item: ProficiencyFormItem, private val onChanged: (ProficiencyFormItem) -> Unit) :
    (Int) -> Unit {

    override fun invoke(index: Int) {
        selectLevel(index)
    }

    fun selectLevel(index: Int) {
        // An index outside LanguageLevel.values() throws.
        onChanged(item.copy(level = LanguageLevel.values()[index]))
    }
}

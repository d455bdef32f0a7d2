package unnamed

import com.talmeto.onboard.academy.domain.entities.proficiency.Language
import com.talmeto.onboard.academy.domain.entities.proficiency.LanguageLevel

/**
 * One row of the proficiency form: the language, whether the user picked it, and the level chosen.
 */
data class ProficiencyItem(val language: Language, val selected: Boolean, val level: LanguageLevel?)

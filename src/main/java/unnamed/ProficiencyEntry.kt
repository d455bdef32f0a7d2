package unnamed

import com.talmeto.onboard.academy.domain.entities.proficiency.Language
import com.talmeto.onboard.academy.domain.entities.proficiency.LanguageLevel

/**
 * A language the user knows, with its level, as saved and sent.
 */
data class ProficiencyEntry(val language: Language, val level: LanguageLevel)

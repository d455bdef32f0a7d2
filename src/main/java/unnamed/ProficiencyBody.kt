package unnamed

/**
 * The body of the proficiency upload: one answer per language.
 */
class ProficiencyBody(val proficiencies: List<ProficiencyAnswer>)

class ProficiencyAnswer(val language: String, val level: String)

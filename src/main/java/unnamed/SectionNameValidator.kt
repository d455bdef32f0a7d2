/*
 * Accepts a section name only when it starts with a letter that StringUtils3 does not flag as
 * special, and an empty name fails.
 */
package unnamed

class SectionNameValidator {

  fun isValidSectionName(sectionName: String): Boolean {
    val start = sectionName.firstOrNull() ?: return false
    return start.isLetter() && !StringUtils3.isSpecialChar(start)
  }
}

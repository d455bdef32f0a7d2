/*
 * Turns a section string into a one-character index label after StringNormalizer.normalize. Null
 * or empty input yields an empty string and a leading digit yields "#". Other text yields its
 * first character uppercased, taken after removeHangulFromStringUseCase strips the text unless
 * isConsonant holds for that first character.
 */
package unnamed

class GetAlphabeticSectionUseCase constructor(
    private val removeHangulFromStringUseCase: RemoveHangulFromStringUseCase = RemoveHangulFromStringUseCase()
) {
    fun getIndexLetter(section: String?): String {
        if (section.isNullOrEmpty()) {
            return ""
        }

        val normalizedSection = StringNormalizer.normalize(section)

        return when {
            // Empty sections and sections starting with a digit are grouped under "#"
            isEmptyOrDigit(normalizedSection) -> "#"
            isHangulConsonant(normalizedSection) -> normalizedSection[0].toString().uppercase()
            else -> {
                val removeString = removeHangulFromStringUseCase.execute(normalizedSection)
                // If stripping leaves only blanks, for example "", the normalized text is used
                // instead. That text is non-empty here, because the empty case already returned
                // "#".
                return removeString.ifBlank { normalizedSection }[0]
                    .toString().uppercase()
            }
        }
    }

    private fun isEmptyOrDigit(section: String): Boolean {
        return section.isEmpty() || section[0].isDigit()
    }

    private fun isHangulConsonant(section: String): Boolean {
        // Callers have already ruled out empty text, so section[0] exists.
        return section[0].isConsonant()
    }
}

package unnamed

import java.text.Normalizer
import java.util.Locale

/**
 * Brings names to one form for sorting and matching: no accents, lower case, trimmed.
 */
object StringNormalizer {
    private val marks = Regex("\\p{M}+")

    @JvmStatic
    fun normalize(text: String?): String {
        if (text == null) return ""
        return marks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "").lowercase(Locale.ROOT).trim()
    }
}

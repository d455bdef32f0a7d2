package unnamed

import java.text.Normalizer
import java.util.regex.Matcher
import java.util.regex.Pattern

private val whitespaceRun = "\\s\\s+".toRegex()

/**
 * Usual bracket lines of lyric
 */
private val bracketedText = "\\(.*?\\)|\\[.*?\\]|\\{.*?\\}".toRegex()

/**
 * Single and double quote characters
 */
private val quotes = "['\"]".toRegex()

/**
 * For normalized accented characters
 */
private val diacritics = "\\p{Mn}+".toRegex()


fun String.compactWhitespace(): String = split("\\s+".toRegex()).joinToString(" ")

/**
 * LITERAL and quoteReplacement make both arguments plain text, so characters like "$" or "." have
 * no special meaning.
 */
fun String.replaceLiteral(literal: String, replacement: String): String = Pattern.compile(
    literal,
    Pattern.LITERAL
)
    .matcher(this)
    .replaceAll(Matcher.quoteReplacement(replacement))

/**
 * Lazy matching removes each pair separately, e.g. "a (b) c (d)" becomes "a  c ".
 */
fun String.removeBrackets(): String = bracketedText.replace(this, "")

fun String.collapseSpaces(): String = whitespaceRun.replace(this, " ")

fun String.removeQuotes(): String = quotes.replace(this, "")

// Removes the accents of every word that contains an accented character
fun String.stripAccents(): String {
    var line = this
    // Only words containing a character in this range go through NFD. Other words pass unchanged.
    val diacriticCharacters = "[\u00C0-\u00FA]".toRegex()
    // Splitting and rejoining also turns every whitespace run into a single space.
    line = line.split("\\s+".toRegex()).map { word ->
        if (diacriticCharacters.containsMatchIn(word)) {
            val normalized = Normalizer.normalize(word, Normalizer.Form.NFD)
            diacritics.replace(normalized, "")
        } else {
            word
        }
    }.joinToString(" ")
    return line
}

/**
 * Brings search text to one form. Treatment 0 leaves the text as it is; treatment 1 (the one the
 * search uses on both the query and the texts it is matched against) removes quotes and accents,
 * lowers the case and collapses the spaces.
 */
class TextNormalizer {
    fun normalize(text: String, treatment: Int): String = when (treatment) {
        0 -> text
        else -> text.removeQuotes().stripAccents().lowercase().collapseSpaces().trim()
    }
}

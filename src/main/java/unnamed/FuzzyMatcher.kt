package unnamed

/**
 * Where [pattern] occurs in [text]: the first exact occurrence, else the first place where it
 * occurs with at most maxErrors edits (letters changed, missing or extra). A missing match has
 * index -1.
 */
object FuzzyMatcher {

    @JvmStatic
    fun match(text: String, pattern: String, maxErrors: Int): SearchMatchResult {
        val exactIndex = text.indexOf(pattern)
        if (exactIndex >= 0 || pattern.isEmpty()) return SearchMatchResult(exactIndex, false, text, pattern)
        // Sellers' algorithm: column[i] is the edit distance of pattern[0, i) against the best
        // substring of text that ends at the current position.
        var column = IntArray(pattern.length + 1) { it }
        for (end in text.indices) {
            val next = IntArray(pattern.length + 1)
            for (i in 1..pattern.length) {
                val cost = if (pattern[i - 1] == text[end]) 0 else 1
                next[i] = minOf(column[i - 1] + cost, column[i] + 1, next[i - 1] + 1)
            }
            if (next[pattern.length] <= maxErrors) {
                val start = maxOf(0, end + 1 - pattern.length)
                return SearchMatchResult(start, true, text, pattern)
            }
            column = next
        }
        return SearchMatchResult(-1, false, text, pattern)
    }
}

/** A match of [pattern] in [text] at [matchIndex] (-1 for none); [errors] tells whether it needed edits. */
class SearchMatchResult(val matchIndex: Int, val errors: Boolean, val text: String, val pattern: String)

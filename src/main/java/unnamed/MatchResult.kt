/*
 * Value holder pairing a match position and error flag with its text and pattern.
 */
package unnamed

data class MatchResult(
    val matchPos: Int,
    val withErrors: Boolean,
    val text: String,
    val pattern: String
)

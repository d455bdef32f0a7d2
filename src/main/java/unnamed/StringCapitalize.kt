/*
 * Capitalisation helpers that change only the first character of a string or of each
 * space-separated word.
 */
package unnamed

import java.util.Locale

fun String.capitalizeFirst(): String = buildString {
    if (this@capitalizeFirst.isNotEmpty()) {
        val firstChar = this@capitalizeFirst[0]
        // Only a lowercase first character is changed, so "Éclair" and "1st" come back unchanged.
        if (firstChar.isLowerCase()) {
            append(firstChar.titlecase(Locale.getDefault()))
        } else {
            append(firstChar)
        }
        append(this@capitalizeFirst.substring(1))
    }
}

/**
 * Splits on single spaces, so runs of spaces survive as empty words. For example, " hello  world"
 * becomes "Hello  World", and trim drops only the outer spaces.
 */
fun String.capitalizeWords(): String = this.split(" ").joinToString(
    separator = " ",
    transform = String::capitalizeFirst
).trim()

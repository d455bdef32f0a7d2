/*
 * Formats two integers as "fraction/max"; 3 and 10 give "3/10".
 */
package unnamed

class FractionFormatter {
    fun formatFraction(fraction: Int, max: Int): String {
        return java.lang.String.format("%d/%d", fraction, max)
    }
}

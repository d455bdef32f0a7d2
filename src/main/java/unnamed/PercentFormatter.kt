/*
 * Formats fraction of max as a truncated percent, so 1 of 3 gives 33%.
 */
package unnamed

class PercentFormatter {
    fun formatPercent(fraction: Int, max: Int) = String.format("%d%%", (fraction * 100 / max))
}

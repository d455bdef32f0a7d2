/*
 * Turns available space and page spacing into an Int within a DensityScope. NoOpArrangement
 * returns the space unchanged and ignores the spacing.
 */
package unnamed

interface SpacingArrangement {
    fun DensityScope.arrange(availableSpace: Int, pageSpacing: Int): Int

    object NoOpArrangement : SpacingArrangement {
        override fun DensityScope.arrange(availableSpace: Int, pageSpacing: Int): Int {
            return availableSpace
        }
    }
}

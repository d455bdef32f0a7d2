/*
 * Mutable per-child layout settings whose defaults are zero weight, fill on and no cross-axis
 * alignment.
 */
package unnamed

data class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: SizeAlignment? = null
)

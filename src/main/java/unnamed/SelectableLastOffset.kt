/*
 * Computes and caches a last offset from a layout result for one selectable, recomputing only when
 * a different layout result instance arrives.
 */
package unnamed

internal class SelectableLastOffset(
    val selectableId: Long,
    val coordinatesCallback: () -> bx4?,
    val layoutResultCallback: () -> hda?
) : pw8 {
    /**
     * Holds -1 until the first computation.
     */
    var lastOffset = -1
    private var lastLayoutResult: hda? = null

    override fun a(): Int {
        // Without a layout result the offset is 0 and the cache is left unchanged.
        val layoutResult = layoutResultCallback() ?: return 0
        return computeLastVisibleOffset(layoutResult)
    }

    /**
     * Synchronized so the two cache fields are read and written together.
     */
    @Synchronized
    fun computeLastVisibleOffset(layoutResult: hda): Int {
        if (lastLayoutResult !== layoutResult) {
            val lastVisibleLine = if (!layoutResult.e() || layoutResult.v().e()) {
                layoutResult.m() - 1
            } else {
                val visibleBounds = layoutResult.q(pi4.f(layoutResult.A()))
                // Clamped so the line index never exceeds m() - 1.
                var min = visibleBounds.coerceAtMost(layoutResult.m() - 1)
                // Step back past lines whose top lies at or below the visible height
                while (min > 0 && layoutResult.u(min) >= pi4.f(layoutResult.A())) {
                    min--
                }
                min
            }
            lastOffset = layoutResult.n(lastVisibleLine, true)
            lastLayoutResult = layoutResult
        }
        return lastOffset
    }
}

/*
 * Calls a callback only when a reported size differs from the last one stored. Equality depends
 * only on the callback, so instances with the same lambda count as equal.
 */
package unnamed

internal class OnSizeChangedModifier(
    private val onSizeChanged: (IntSizeValue) -> Unit,
    inspectorInfo: InspectorDetails.() -> Unit,
) : InfoHolder(inspectorInfo), SizeListener {

    /**
     * Starts at Int.MIN_VALUE in both dimensions, so the first reported size triggers the callback
     * unless it equals that sentinel.
     */
    private var size: Long = IntSizes.pack(Int.MIN_VALUE, Int.MIN_VALUE)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSizeChangedModifier) return false

        return onSizeChanged == other.onSizeChanged
    }

    override fun hashCode(): Int {
        return onSizeChanged.hashCode()
    }

    override fun onSizeKnown(size: Long) {
        if (!IntSizeValue.isSame(this.size, size)) {
            // The callback runs before the new size is stored.
            onSizeChanged(IntSizeValue.box(size))
            this.size = size
        }
    }
}

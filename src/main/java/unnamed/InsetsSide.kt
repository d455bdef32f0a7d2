/*
 * Tracks the current insets and visibility of one inset type, identified by its bit flag type.
 * update copies both from a window insets wrapper when the requested type set includes this type,
 * and the four provider methods each return one side of the stored insets.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class InsetsSide(internal val type: Int, private val name: String) : InsetsProvider {
    /**
     * The insets property reads and writes this holder, which starts at InsetValues.NONE.
     */
    private val insetsState = stateOf(InsetValues.NONE)
    internal var insets: InsetValues
        set(value) {
            insetsState.value = value
        }
        get() = insetsState.value

    private val visibleState = stateOf(true)

    /**
     * The four provider methods map to the sides as follows: this one returns top, the directional
     * variant returns left, the max variant returns bottom, and the directional max variant
     * returns right; density and direction are ignored.
     */
    override fun minIntrinsicWidth(density: DensityScope): Int {
        return insets.top
    }

    override fun minIntrinsicWidthInDirection(
        density: DensityScope,
        layoutDirection: LayoutDirection
    ): Int {
        return insets.left
    }

    override fun maxIntrinsicWidth(density: DensityScope): Int {
        return insets.bottom
    }

    override fun maxIntrinsicWidthInDirection(
        density: DensityScope,
        layoutDirection: LayoutDirection
    ): Int {
        return insets.right
    }

    /**
     * Identity rests on type alone: two instances with the same flag are equal even if their names
     * or insets differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsSide) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        // Prints the sides in left, top, right, bottom order after the name.
        return "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
    }

    /**
     * Update this inset's visibility.
     */
    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * Update this inset's current [insets].
     */
    fun update(insetsCompat: WindowInsetsWrapper, typeSet: Int) {
        // An empty typeSet updates every side; otherwise only a shared bit does. With type 2, a
        // typeSet of 6 gives 6 and 2 = 2, so it updates, while a typeSet of 1 gives 0, so it
        // skips.
        if (typeSet == 0 || typeSet and this.type != 0) {
            insets = insetsCompat.getInsets(type)
            setVisible(insetsCompat.isVisible(type))
        }
    }
}

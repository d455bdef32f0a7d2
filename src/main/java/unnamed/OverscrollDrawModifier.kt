/*
 * Draw modifier that calls m1 and then lets the overscroll effect draw through w. Equality and
 * hash use only the effect, so inspectorInfo is ignored.
 */
package unnamed

internal class OverscrollDrawModifier(
    val overscrollEffect: ij,
    inspectorInfo: Function1<xg4, Unit>,
) : yg4(inspectorInfo), ie2 {

    override fun pe1.C() {
        m1()
        overscrollEffect.w(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollDrawModifier) return false
        return overscrollEffect == other.overscrollEffect
    }

    override fun hashCode(): Int {
        return overscrollEffect.hashCode()
    }

    override fun toString(): String {
        return "DrawOverscrollModifier(overscrollEffect=$overscrollEffect)"
    }
}

/*
 * Wraps a Visibility2 delegate: comparison, the visibility check and the text form forward to it,
 * while subclasses supply the name, the scope check and normalization.
 */
package unnamed

abstract class Visibility {
    fun compareVisibility(visibility: Visibility): Int? {
        return delegate.compareVisibility(visibility.delegate)
    }

    fun isVisible(): Boolean {
        return delegate.isVisible
    }

    final override fun toString(): String {
        return delegate.toString()
    }

    abstract val delegate: Visibility2

    abstract val name: String

    abstract fun isVisibleFrom(parent: Parent, bounds: Bounds, origin: Origin, strict: Boolean): Boolean
    abstract fun normalize(): Visibility
}

package unnamed

/**
 * Returns a copy of this node's configuration with the result of the nearest matching ancestor
 * merged in, or the node's own configuration when there is no such ancestor or `m()` is set.
 */
internal fun hx8.findTouchTargetNode(): cx8 {
    val touchTarget = x22.e(this, uk6.a(8))
    // Recursion climbs one matching ancestor at a time and stops at a node whose configuration has
    // m() set, or when no ancestor matches.
    if (touchTarget is hx8 && !F().m()) {
        val merged = F().h()
        merged.c(touchTarget.findTouchTargetNode())
        return merged
    }
    return F()
}

/**
 * Returns `true` if this node's configuration holds a value for `bx8.a.h()`.
 *
 * @see touchBoundsInRoot
 */
internal fun hx8.useMinimumTouchTarget(): Boolean {
    return dx8.a(F(), bx8.a.h()) != null
}

/**
 * Invalidates this node through its owner.
 */
internal fun hx8.invalidateTouchTarget() {
    x22.i(this).A()
}

/**
 * Returns the bounds of this node in the root, or an empty value when the node is not attached.
 */
internal fun hx8.touchBoundsInRoot(): f38 {
    // Checked first so that no bounds are read from a detached node.
    if (!m().Q()) return f38.e.a()
    return if (!useMinimumTouchTarget()) {
        cx4.b(x22.g(this, uk6.a(8)))
    } else x22.g(this, uk6.a(8)).c3()
}

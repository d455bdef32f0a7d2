package unnamed

/**
 * Effect that adds nothing to scrolling: deltas and fling velocities are handed
 * straight to the given callbacks, and it is never in progress.
 */
object PassThroughScrollEffect : ew6 {
    /**
     * The fling's returned velocity is discarded; nothing is consumed here.
     */
    override suspend fun a(velocity: o5b, performFling: suspend (o5b) -> o5b) {
        performFling(velocity)
    }

    override fun b(): Boolean = false

    override fun c(): y76 = y76.q

    /**
     * Returns exactly what performScroll consumed.
     */
    override fun d(delta: oo6, source: Int, performScroll: (oo6) -> oo6): oo6 = performScroll(delta)
}

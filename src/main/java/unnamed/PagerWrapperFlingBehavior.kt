package unnamed

/**
 * Delegates flings to [originalFlingBehavior] and forwards each fling distance update to [pagerState].
 */
internal class PagerWrapperFlingBehavior(
    private val originalFlingBehavior: SnapFlingBehavior,
    val pagerState: PagerState,
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float =
        with(originalFlingBehavior) {
            // Returns the remaining velocity reported by the wrapped behavior.
            performFling(initialVelocity) { pagerState.onFlingDistanceUpdated(it) }
        }
}

/*
 * Suspends while scrolling a child's lazily supplied, possibly null bounds into view.
 */
package unnamed

interface BringIntoViewHost {
    suspend fun scrollIntoView(
        childCoordinates: Context2,
        boundsProvider: () -> Rect2?
    )
}

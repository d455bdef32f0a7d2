/*
 * Builds one lazy-list item per index by getting its key from the factory, measuring it with fixed
 * constraints and handing both to the renderer.
 */
package unnamed

// wrapper for lazy item pipeline
class LazyItemProvider(
    constraints: ConstraintsUnpacker,
    isVertical: Boolean,
    private val itemFactory: LazyItemFactory,
    private val measurer: LazyMeasurer,
    private val itemRenderer: LazyItemRenderer
) {
    val keyToIndexMap get() = itemFactory.keyToIndexMap

    /**
     * Only the cross axis is bounded: vertical with maxWidth 400 packs width 400 and height
     * Int.MAX_VALUE.
     */
    val constraints = packConstraints(
        maxWidth = if (isVertical) {
            constraints.maxWidth
        } else {
            Int.MAX_VALUE
        },
        maxHeight = if (isVertical) {
            Int.MAX_VALUE
        } else {
            constraints.maxHeight
        }
    )

    fun getItem(
        index: Int
    ): LazyItem {
        val key = itemFactory.getKey(index)
        val placeables = measurer.measure(index, constraints)
        return itemRenderer.createItem(index, key, placeables)
    }
}

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Creates a [LazyItemProvider2] for the given [intervals] and [itemContent].
 */
fun <T : IntervalContent> createIntervalList(
    intervals: IntervalList<out T>,
    nearestItemsRange: NearestItemsRange,
    itemContent: @Composable (interval: IntervalList.Interval<out T>, index: Int) -> Unit
): LazyItemProvider2 {
    return IntervalItemProvider(itemContent, intervals, nearestItemsRange)
}

/**
 * Simple wrapper around a [LazyItemProvider2] but updatable
 */
fun wrapDelegate(delegate: State<LazyItemProvider2>): LazyItemProvider2 =
    DelegatingItemProvider(delegate)

/**
 * Find the index in the data set of the key.
 *
 * @param key The key to find
 * @param lastKnownIndex The last known index, checked first.
 * @return Returns the index of [key] or [lastKnownIndex] if [key] is null or not found.
 */
fun LazyItemProvider2.findIndexForKey(key: Any?, lastKnownIndex: Int): Int {
    // A null key cannot be looked up, so the caller keeps its position.
    if (key == null) return lastKnownIndex

    // Does this item have the key at the lastKnownIndex?
    if (lastKnownIndex < itemCount && key == getKey(lastKnownIndex)) return lastKnownIndex

    // Is the key in the indexMap?
    val indexMap = indexMap[key]
    if (indexMap != null) return indexMap

    // Unknown keys keep the old position, which may now be at or past itemCount.
    return lastKnownIndex
}

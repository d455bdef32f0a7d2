/*
 * Collects the lazy list's content declarations as intervals, each covering count consecutive
 * indices that share key, content-type and content lambdas.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class LazyListBuilder : LazyListScope {
    private var _headerIndexes: List<Int>? = null
    private val _intervals = MutableIntervalList<LazyListInterval>()
    val intervals: IntervalList<LazyListInterval> = _intervals

    /**
     * Falls back to an empty list while _headerIndexes is null.
     */
    val headerIndexes: List<Int>
        get() = _headerIndexes ?: emptyList()

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit
    ) {
        _intervals.addInterval(
            count,
            LazyListInterval(
                key = key,
                type = contentType,
                item = itemContent
            )
        )
    }

    override fun item(
        key: Any?,
        contentType: Any?,
        content: @Composable LazyItemScope.() -> Unit
    ) {
        // A single item becomes a one-index interval whose lambdas ignore the index; a null key
        // stays null instead of becoming a lambda, so no key function is stored for that item.
        _intervals.addInterval(
            1,
            LazyListInterval(
                key = if (key != null) { _: Int -> key } else null,
                type = { contentType },
                item = { content() }
            )
        )
    }
}

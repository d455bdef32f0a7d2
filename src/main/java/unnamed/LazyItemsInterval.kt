/*
 * Holds the lambdas for one interval of a lazy grid, each taking an item index: an optional key,
 * the span computation, the content type and the composable item content.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class LazyItemsInterval(
    override val key: ((index: Int) -> Any)?,
    val span: LazyGridItemSpanScope.(Int) -> GridItemSpan,
    override val type: (index: Int) -> Any?,
    val item: @Composable LazyItemScope.(Int) -> Unit,
) : LazyListInterval

/*
 * Makes a GridItemProvider held in state also serve as a LazyItemProvider2. Count, content, keys,
 * content types and the index map come from a LazyIntervalsProvider over the same state. Span
 * queries read state.value on every call, so they follow whichever provider the state currently
 * holds.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class LazyGridItemProviderImpl(
    private val state: State<out GridItemProvider>
) : GridItemProvider, LazyItemProvider2 {
    private val itemProvider: LazyItemProvider2 =
        LazyIntervalsProvider(state)

    override val itemCount: Int get() = itemProvider.itemCount

    @Composable
    override fun Item(index: Int) = itemProvider.Item(index)

    override fun spanLayoutProvider() = state.value.spanLayoutProvider()

    override fun GridSpanScope.getSpan(index: Int): Long {
        // with(state.value) runs the current provider's GridSpanScope extension, using the scope
        // this call received as its receiver.
        return with(state.value) { this@getSpan.getSpan(index) }
    }

    override fun getKey(index: Int): Any = itemProvider.getKey(index)

    override fun getContentType(index: Int): Any? = itemProvider.getContentType(index)

    override val indexMap: Map<Any, Int> get() = itemProvider.indexMap

    override fun hasCustomSpans(): Boolean {
        return state.value.hasCustomSpans()
    }
}

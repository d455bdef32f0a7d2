/*
 * Supplies a lazy layout's items by index: the count, optional keys with a key-to-index map, the
 * content type, and the composable content.
 */
package unnamed

import androidx.compose.runtime.Composable

internal interface LazyItemProvider2 {
    /**
     * The number of items in the layout.
     */
    val itemCount: Int

    fun getKey(index: Int): Any? = null

    val indexMap: Map<Any, Int> get() = emptyMap()

    fun getContentType(index: Int): Any? = androidx.compose.foundation.lazy.layout.a.a(index)

    @Composable
    fun item(
        index: Int,
    )
}

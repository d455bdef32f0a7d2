/*
 * Caches one composable lambda per item key, so a key keeps returning the same content across
 * recompositions. getContent reuses an entry only while its index and content type still match the
 * item provider's current values, and otherwise replaces it. When composed, each entry re-reads
 * the provider's index map and renders the item inside the saveable state holder only if that key
 * still sits at that index. Disposing the item clears the lambda, so the next getContent builds a
 * fresh one.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder

class CachedItemContentFactory(
    private val saveableStateHolder: SaveableStateHolder,
    val itemProvider: () -> LazyItemProvider2
) {
    private val cache = mutableMapOf<Any, CachedItemContent>()

    fun getContent(index: Int, key: Any): @Composable () -> Unit {
        val cachedItemContent = cache[key]
        val type = itemProvider().getContentType(index)
        // A key that moved, e.g. from index 3 to index 5, or whose type changed, misses here and
        // gets a new entry.
        return if (cachedItemContent != null && cachedItemContent.index == index && cachedItemContent.type == type) {
            cachedItemContent.getContent()
        } else {
            CachedItemContent(index, key, type).also {
                cache[key] = it
            }.getContent()
        }
    }

    fun getItemKey(key: Any?): Any? {
        val cachedItemContent = cache[key]
        // Despite the name, this returns the content type: from the cache if the key is present,
        // else through the provider's index map, or null for an unknown key.
        return if (cachedItemContent != null) cachedItemContent.type else itemProvider().run {
            val index = indexMap[key]
            if (index != null) getContentType(index) else null
        }
    }

    private inner class CachedItemContent(initialIndex: Int, val key: Any, val type: Any?) {

        private val indexState: MutableState<Int> = mutableStateOf(initialIndex)
        var index: Int
            get() = indexState.value
            private set(value) {
                indexState.value = value
            }

        private var content: (@Composable () -> Unit)? = null

        fun getContent(): @Composable () -> Unit = content ?: createContent().also { content = it }

        private fun createContent(): @Composable () -> Unit {
            return {
                val itemProvider = itemProvider()
                val key = key
                // remember the latest index of the key so a later lookup miss falls back to it
                val index = itemProvider.indexMap[key]?.also { index = it } ?: index
                index.also {
                    // A stale index at or past the item count, or a slot now held by a different
                    // key, emits nothing for this entry.
                    if (it < itemProvider.itemCount) {
                        val currentKey = itemProvider.getKey(it)
                        if (currentKey == key) {
                            saveableStateHolder.SaveableStateProvider(currentKey) {
                                itemProvider.item(it)
                            }
                        }
                    }
                }
                // Clearing content on dispose makes getContent create a new lambda if this key is
                // composed again.
                DisposableEffect(key) {
                    onDispose {
                        content = null
                    }
                }
            }
        }
    }
}

/*
 * Keeps bitmaps in a size-bounded LRU strong cache keyed by coil's MemoryCache.Key, with each
 * entry weighed by its stored size. When an entry leaves the strong cache and the reference
 * counter's decrement returns false, the bitmap moves to the weak cache. set registers a bitmap
 * with the reference counter before storing it, which pairs with that decrement. The overridden
 * and public methods lock on the instance.
 */
package unnamed

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache.Key

internal class LruMemoryCache(
    private val weakMemoryCache: BitmapMemoryCache,
    private val referenceCounter: ReferenceCounter,
    maxSize: Int,
    logger: Logger?
) : MemoryCacheListener{

    private val strongCache: LruCache<Key, CachedBitmap> =
        object : LruCache<Key, CachedBitmap>(maxSize) {

            override fun entryRemoved(evicted: Boolean, key: Key, oldValue: CachedBitmap, newValue: CachedBitmap?) {
                // Runs for every entry that leaves the cache, including replacement by put and
                // removal by trimToSize or remove.
                if (!referenceCounter.decrement(oldValue.bitmap)) {
                    weakMemoryCache.put(key, oldValue.bitmap, oldValue.isSampled, oldValue.size)
                }
            }

             override fun sizeOf(key: Key, value: CachedBitmap): Int {
                return value.size
            }
        }

    val maxSize: Int get() = strongCache.maxSize()

    internal val size: Int get() = strongCache.size()

    @Synchronized
    override fun trimMemory(level: Int) {
        // At TRIM_MEMORY_BACKGROUND or above, everything is dropped. From RUNNING_LOW up to below
        // UI_HIDDEN the cache keeps half its current size, so 8 MB of entries is trimmed to 4 MB.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            clear()
        } else if (TRIM_MEMORY_RUNNING_LOW <= level && level < TRIM_MEMORY_UI_HIDDEN) {
            strongCache.trimToSize(size / 2)
        }
    }

    @Synchronized
    override fun get(key: Key): MemoryCacheValues.Value? = strongCache.get(key)

    @Synchronized
    override fun set(key: Key, bitmap: Bitmap, isSampled: Boolean) {
        val size = bitmap.size

        // Too large for the strong cache: drop the key's strong entry, and keep the bitmap
        // in the weak cache only if there was no such entry.
        if (size > maxSize) {
            // This branch returns before track, so an oversized bitmap is never counted by the
            // reference counter.
            if (strongCache.remove(key) == null) weakMemoryCache.put(key, bitmap, isSampled, size)
            return
        }

        referenceCounter.track(bitmap)

        // Cache the bitmap.
        strongCache.put(key, CachedBitmap(bitmap, isSampled, size))
    }

    @Synchronized
    fun clear() {
        // Clear the strong cache.
        strongCache.trimToSize(-1)
    }

    private class CachedBitmap(
        override val bitmap: Bitmap,
        override val isSampled: Boolean,
        val size: Int
    ) : MemoryCacheValues.Value
}

/*
 * Stores bitmaps under Coil memory cache keys with a sampled flag and size, trimmed by level.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface BitmapMemoryCache {
    fun get(key: MemoryCache.Key): MemoryCacheStore.Value?
    fun put(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int)
    fun removeIfDrawnWith(bitmap: Bitmap): Boolean
    fun trimMemory(level: Int)
}

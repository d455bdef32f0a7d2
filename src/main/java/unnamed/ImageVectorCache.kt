package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Internal cache for an [ImageVector], keyed by theme and resource ID, together with the
 * configuration flags it was loaded with.
 * Entries are held through a [WeakReference] so vectors that are no longer used can be collected.
 */
internal class ImageVectorCache {
    /**
     * Keys match only when both theme and id are equal, so one id under two themes gives two
     * entries.
     */
    data class Key(val theme: Resources.Theme, val id: Int) {
        override fun toString(): String {
            return "Key(theme=$theme, id=$id)"
        }
    }

    data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun toString(): String {
            return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
        }
    }

    /**
     * Keys are held strongly; a collected entry's key stays in the map until evictStale removes
     * it.
     */
    private val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    /**
     * Clears all the cached images.
     */
    fun clear() {
        cache.clear()
    }

    /**
     * Returns the cached [ImageVectorEntry] for [key], or null if it's not cached or has been
     * collected.
     */
    fun getEntry(key: Key): ImageVectorEntry? {
        // Null covers both a missing key and a collected entry.
        return cache[key]?.get()
    }

    /**
     * Evicts all entries that have been collected or whose [ImageVectorEntry.configFlags] require
     * new resources for the given [configChanges].
     *
     * @param configChanges The configuration changes that cause cache invalidation
     */
    fun evictStale(configChanges: Int) {
        val iterator = cache.iterator()
        while (iterator.hasNext()) { // use iterator to avoid concurrent modification
            val entry = iterator.next()
            val imageVectorEntry = entry.value.get()
            // Entries are dropped once collected, or when needNewResources says the changes affect
            // resources loaded with their configFlags.
            if (imageVectorEntry == null ||
                Configuration.needNewResources(configChanges, imageVectorEntry.configFlags)
            ) {
                iterator.remove()
            }
        }
    }

    /**
     * Adds [imageVectorEntry] to the cache with the given [key].
     */
    fun putEntry(key: Key, imageVectorEntry: ImageVectorEntry) {
        // Replaces any earlier entry for key; only a weak reference is kept, so the entry survives
        // only while something else holds it.
        cache[key] = WeakReference(imageVectorEntry)
    }
}

/*
 * Static entry points that clear a view's requests and build a disk cache sized from its default
 * directory.
 */
package unnamed

import android.content.Context
import android.view.View

object DiskCacheFactory {

    @JvmStatic
    fun clearRequests(view: View) {
        ViewRequestManagers.of(view).clear()
    }

    @JvmStatic
    fun createDiskCache(context: Context): DiskCache {
        val directory = CacheUtils.defaultCacheDirectory(context)
        val size = CacheUtils.calculateDiskCacheSize(directory)
        return DiskCache(directory, size)
    }
}

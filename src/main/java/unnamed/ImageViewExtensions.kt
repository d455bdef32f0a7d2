package unnamed

import android.widget.ImageView

/**
 * Drops the requests DiskCacheFactory holds for this view.
 */
internal fun ImageView.prepareView() {
    DiskCacheFactory.clearRequests(this)
}

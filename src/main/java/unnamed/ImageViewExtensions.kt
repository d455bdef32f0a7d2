package unnamed

import android.widget.ImageView
import coil.clear

/**
 * Drops the requests Coil holds for this view.
 */
internal fun ImageView.prepareView() {
    clear()
}

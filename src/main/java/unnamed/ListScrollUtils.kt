package unnamed

import android.widget.AbsListView

/** Scrolls the library's lists (the A-Z lists of songs, artists and albums). */
object ListScrollUtils {
    /** Back to the first row; nothing when the list is not there yet. */
    @JvmStatic
    fun scrollToTop(list: AbsListView?) {
        list?.smoothScrollToPosition(0)
    }
}

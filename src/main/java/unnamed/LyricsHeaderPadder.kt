package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsView
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar

/**
 * Pads the header of a LyricsView with filler views that follow the height of a ScrollableToolbar.
 */
class LyricsHeaderPadder(private val context: Context) {

    companion object

    // 0 = top filler, 1 = middle filler, 2 = bottom filler
    private var filterMode: Int = 0

    private var topFiller: View? = null
    private var bottomFiller: View? = null
    private var middleFiller: View? = null
    private var toolbar: ScrollableToolbar? = null

    /**
     * Inserts a filler view as the first header of the lyrics adapter.
     * @param lyricsView lyrics in use; nothing is done when it is null.
     * @param filterType possible values are: 0 = top, 1 = middle, 2 = bottom
     */
    fun addFillerHeader(lyricsView: LyricsView?, filterType: Int) {
        if (lyricsView == null) {
            return
        }
        // The top padding is zeroed because the filler header now provides that space.
        lyricsView.setPadding(
            lyricsView.paddingLeft,
            0,
            lyricsView.paddingRight,
            lyricsView.paddingBottom
        )
        // Reuses an existing HeaderFooterAdapter, or else wraps the current adapter.
        val adapter: HeaderFooterAdapter =
            lyricsView.adapter as? HeaderFooterAdapter
                ?: HeaderFooterAdapter(lyricsView.adapter).also { lyricsView.adapter = it }

        val filler = View(context)

        // The filler is sized only when a toolbar is already set. Later, top and middle fillers
        // follow header size changes.
        toolbar?.let { attachFillerHeight(filler) }
        adapter.addHeader(0, filler)

        // For any other filterType the header is still added, but no reference is kept, so sync
        // and resizing never reach it.
        when (filterType) {
            0 -> topFiller = filler
            1 -> middleFiller = filler
            2 -> bottomFiller = filler
        }
    }

    /**
     * Attaches the lyrics view to the toolbar and sets the filler of the given type as its filler header.
     * @param lyricsView LyricsView that will be displayed
     * @param filterType possible values are: 0 = top, 1 = middle, 2 = bottom
     */
    fun syncFillerHeader(lyricsView: LyricsView, filterType: Int) {
        // Does nothing until setToolbar has supplied a toolbar.
        val toolbar = toolbar ?: return

        filterMode = filterType
        toolbar.attachRecyclerView(lyricsView)

        // Passes null if no filler of that type was added.
        when (filterType) {
            0 -> toolbar.setFillerHeader(topFiller)
            1 -> toolbar.setFillerHeader(middleFiller)
            2 -> toolbar.setFillerHeader(bottomFiller)
        }
    }

    /**
     * Sets the toolbar whose header height the top and middle fillers follow.
     */
    fun setToolbar(toolbar: ScrollableToolbar?) {
        this.toolbar = toolbar
        toolbar?.setOnHeaderSizeChangedListener { _, height ->
            applyFillerHeight(height)
        }
    }

    /**
     * Starts the filler with no height and sizes it to the toolbar height right before the next draw.
     */
    private fun attachFillerHeight(filler: View) {
        filler.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        toolbar?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself so it runs once. Returning false cancels this draw,
                // so the frame is redrawn at the new height.
                toolbar?.viewTreeObserver?.removeOnPreDrawListener(this)
                val newFillerHeight = toolbar?.height ?: 0
                filler.layoutParams.height = newFillerHeight
                filler.requestLayout()
                return false
            }
        })
    }

    private fun applyFillerHeight(height: Int) {
        // In bottom mode, header size changes resize nothing.
        if (filterMode == 2)
            return
        topFiller?.layoutParams?.height = height
        topFiller?.requestLayout()
        middleFiller?.layoutParams?.height = height
        middleFiller?.requestLayout()
    }
}

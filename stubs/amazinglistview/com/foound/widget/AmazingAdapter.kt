package com.foound.widget

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.SectionIndexer

/**
 * Stand-in for foound's AmazingListView library (not served by Maven Central): a list adapter with
 * sections whose header can stay pinned at the top of an [AmazingListView] while its rows scroll.
 */
abstract class AmazingAdapter : BaseAdapter(), SectionIndexer, AbsListView.OnScrollListener {

    companion object {
        const val PINNED_HEADER_GONE = 0
        const val PINNED_HEADER_VISIBLE = 1
        const val PINNED_HEADER_PUSHED_UP = 2
    }

    /** The last page asked for; [onNextPageRequested] is called once when the last row shows. */
    var page = 1
        private set
    var hasMorePages = false

    final override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getAmazingView(position, convertView, parent)
        if (hasMorePages && position == count - 1) {
            hasMorePages = false
            page += 1
            onNextPageRequested(page)
        }
        // A row shows its section header when it is the first row of its section.
        bindSectionHeader(view, position, getPositionForSection(getSectionForPosition(position)) == position)
        return view
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        (view as? AmazingListView)?.configureHeaderView(firstVisibleItem)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /** 0 gone, 1 visible, 2 pushed up by the next section's first row. */
    open fun getPinnedHeaderState(position: Int): Int {
        if (position < 0 || count == 0) return PINNED_HEADER_GONE
        val nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1)
        return if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            PINNED_HEADER_PUSHED_UP
        } else {
            PINNED_HEADER_VISIBLE
        }
    }

    abstract fun onNextPageRequested(page: Int)

    abstract fun bindSectionHeader(view: View, position: Int, displaySectionHeader: Boolean)

    abstract fun getAmazingView(position: Int, convertView: View?, parent: ViewGroup): View

    /** Fills the pinned [header] for the row at [position]; [alpha] fades it while pushed up. */
    abstract fun configurePinnedHeader(header: View, position: Int, alpha: Int)
}

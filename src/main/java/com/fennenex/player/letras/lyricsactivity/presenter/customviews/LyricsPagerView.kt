/*
 * A ViewPager that hands almost every query and command to one LyricsPagerViewAdapter, which it
 * creates and installs during construction. One boolean styled attribute, read at index 0 with a
 * default of true, is passed into that adapter. showOriginalPage and showTranslationPage switch
 * between items 0 and 1. Each one realigns and notifies the adapter, switches with animation, and
 * then refreshes the view and the toolbar mode. The adapter is never created in edit mode, so the
 * members here can only be used on a runtime instance.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.models.media.BaseSong
import unnamed.LyricsPagerViewAdapter
import unnamed.LyricsViewState
import unnamed.StyleableAttributes

class LyricsPagerView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Assigned only in initialize outside edit mode, and every member below reads it.
     */
    private lateinit var currentAdapter: LyricsPagerViewAdapter
    /**
     * Only loadSong assigns this, so outside code can read it but not set it.
     */
    var song: BaseSong? = null
        private set
    /**
     * These four nullable getters pass the adapter's flag through unchanged, null included.
     */
    val isPreviousAvailable: Boolean?
        get() = currentAdapter.getOriginalDisplayFlag()
    val isNextAvailable: Boolean?
        get() = currentAdapter.getTranslatedDisplayFlag()
    val hasSelectableText: Boolean?
        get() = currentAdapter.getOriginalScrollFlag()
    val hasSelectableTranslation: Boolean?
        get() = currentAdapter.getTranslatedScrollFlag()
    /**
     * Passes null as the position argument, so the adapter decides which position it checks.
     */
    val isAtFirstPage: Boolean
        get() = currentAdapter.isOriginalPosition(null)
    val isAtLastPage: Boolean
        get() = currentAdapter.isTranslatedPosition(null)
    /**
     * Falls back to a new empty StringBuilder when the adapter returns null, so callers never
     * receive null; state below does the same with an empty Bundle.
     */
    val selectedText: StringBuilder
        get() = currentAdapter.getSelectedText() ?: StringBuilder()
    val state: Bundle
        get() = currentAdapter.getState() ?: Bundle()
    val translatedShowingLyricsViewType: LyricsViewType
        get() = currentAdapter.getShowingLyricsViewType()

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Stays true when attrs is null or the attribute is not set.
        var canRemoveAds = true
        if (attrs != null) {
            var styledAttrs: TypedArray? = null
            try {
                styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttributes.LyricsPagerView)
                canRemoveAds = styledAttrs.getBoolean(0, true)
            } finally {
                // The null check covers the case where obtainStyledAttributes threw before
                // styledAttrs was assigned.
                styledAttrs?.recycle()
            }
        }
        // Returns before the adapter is created when rendering in the layout editor.
        if (this.isInEditMode) {
            return
        }
        currentAdapter = LyricsPagerViewAdapter(context, this, canRemoveAds)
        adapter = currentAdapter

        // With two pages and a limit of 1, the neighbouring page stays created next to the current
        // one.
        this.offscreenPageLimit = 1
        pageMargin = this.context.resources.getDimensionPixelSize(R.dimen.margin_16)

        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            // Fires on every scroll state change, such as dragging, settling and idle, so one
            // swipe can run the refresh and toolbar update several times.
            override fun onPageScrollStateChanged(state: Int) {
                // No page change listener is kept, so the page check has nobody to notify.
                currentAdapter.isOriginalPosition(currentItem)
                currentAdapter.refreshCurrentView()
                currentAdapter.setToolbarMode()
            }
        })
    }


    fun stopScrolling() {
        currentAdapter.stopLyricsViews()
    }

    fun startScrolling() {
        currentAdapter.pauseLyricsViews()
    }

    fun refreshLyrics() {
        refreshHighlight()
        refreshTextSize()
    }

    fun refreshHighlight() {
        currentAdapter.disableOriginalSelection()
    }

    fun refreshTextSize() {
        currentAdapter.disableTranslatedSelection()
    }

    /**
     * A null context skips the restore and leaves the adapter's state unchanged.
     */
    fun restoreState(context: Context?, state: Bundle?) {
        if (context == null) return
        currentAdapter.restoreState(context, state)
    }

    fun resetScrollPosition() {
        // Does nothing when the adapter has no current lyrics view, otherwise scrolls to item 0
        // with a zero offset.
        currentAdapter.getCurrentLyricsView()?.scrollToPositionWithOffset(0, 0)
    }

    fun release() {
        currentAdapter.clearCurrentSelection()
    }

    suspend fun loadSong(song: BaseSong, fromSuggestion: Boolean) {
        // The song is stored before the adapter call, so song already points at it while
        // setSongLyrics runs.
        this.song = song
        currentAdapter.setSongLyrics(song.songLyrics, fromSuggestion)
    }

    fun clearLyrics() {
        currentAdapter.clear()
    }

    fun showLoading() {
        currentAdapter.resetLyricsViews()
    }

    /**
     * The adapter is aligned and notified before setCurrentItem so the pager switches against
     * fresh data, and the refresh and toolbar update run after the switch.
     */
    fun showOriginalPage() {
        currentAdapter.alignLyricsViews()
        currentAdapter.notifyDataSetChanged()
        setCurrentItem(0, true)
        currentAdapter.refreshCurrentView()
        currentAdapter.setToolbarMode()
    }

    fun showTranslationPage() {
        currentAdapter.alignLyricsViews()
        currentAdapter.notifyDataSetChanged()
        setCurrentItem(1, true)
        currentAdapter.refreshCurrentView()
        currentAdapter.setToolbarMode()
    }

    fun refreshPages() {
        currentAdapter.refreshCurrentView()
    }

    /**
     * At item 0 with no child views the event is declined, and an IllegalArgumentException from
     * ViewPager is printed and treated as not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (this.currentItem == 0 && this.childCount == 0) {
            false
        } else try {
            super.onInterceptTouchEvent(ev)
        } catch (eex: IllegalArgumentException) {
            eex.printStackTrace()
            false
        }
    }

    /**
     * Uses the same guard and exception handling as onInterceptTouchEvent.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (this.currentItem == 0 && this.childCount == 0) {
            false
        } else try {
            super.onTouchEvent(ev)
        } catch (eex: IllegalArgumentException) {
            eex.printStackTrace()
            false
        }
    }

    fun setAutomaticLyricsScrollState(state: LyricsViewState?) {
        // The !! throws NullPointerException if state is null, even though the parameter type
        // allows null.
        currentAdapter.applyLyricsState(state!!)
    }

    fun setLyricsSelectionListener(listener: LyricsView.LyricsSelectionListener?) {
        currentAdapter.setSelectionListener(listener)
    }

    fun setLyricsTextSize(textSize: Int) {
        currentAdapter.setLyricsTextSize(textSize)
    }

    /**
     * The listener goes to the adapter's item click handling instead of being set on the pager
     * view itself.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        currentAdapter.setItemClickListener(listener)
    }

    fun setOnLyricsNotFromThisSongClickListener(listener: View.OnClickListener?) {
        currentAdapter.setNotFromThisSongClickListener(listener)
    }

    fun setOnPageChangeListener(listener: LyricsView.LyricsSelectionListener?) {
        // unused
    }

    fun setOriginalLyricsViewType(viewType: LyricsViewType) {
        currentAdapter.setOriginalLyricsViewType(viewType)
    }

    fun setRemoveAdsClickListener(listener: LyricsView.RemoveAdsListener?) {
        currentAdapter.setRemoveAdsListener(listener)
    }

    fun setSubmitReviewClickListener(listener: View.OnClickListener?) {
        currentAdapter.setSubmitReviewClickListener(listener)
    }

    fun setTranslationLyricsViewType(viewType: LyricsViewType) {
        currentAdapter.setTranslatedLyricsViewType(viewType)
    }

}

/*
 * Adapts a song's lyrics to a ViewPager with up to two LyricsView pages: position 0 shows the
 * original lyrics and position 1 the translation, which exists only when the song has one.
 * setSongLyrics stores the song and rebinds whichever views are alive. Views created later by
 * instantiateItem pick up the stored song, listeners and deferred-activation flag when their
 * coroutine binds them. The two views live in nullable fields that the binding step fills and
 * destroyItem clears, so every operation is skipped for a page that is not alive. A page-change
 * listener registered at construction keeps click-selection permission, filler headers and scroll
 * position in step between the pages, and reports drags to analytics.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.models.Song2
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewpager.widget.PagerAdapter as BasePagerAdapter

/**
 * clipToPadding is applied to every page view as instantiateItem creates it.
 */
class LyricsPagerViewAdapter(
    private val context: Context,
    private val viewPager: ViewPager,
    private val clipToPadding: Boolean
) : BasePagerAdapter() {

    companion object

    /**
     * Adds and syncs the filler header of a page view by its page index, and receives the toolbar
     * from attachToolbar.
     */
    private val lyricsViewController = LyricsHeaderPadder(context)
    /**
     * Each page has its own applier instance, and applyLyricsState feeds the same state to both.
     */
    private val originalStateApplier = LyricsStateApplier()
    private val translatedStateApplier = LyricsStateApplier()

    /**
     * Set by attachOriginalLyricsView or setupTranslationLyricsView and reset to null by
     * destroyItem for that position, so null means the page is not currently bound.
     */
    private var originalLyricsView: LyricsView? = null
    private var translatedLyricsView: LyricsView? = null

    /**
     * Unlike the review and not-from-this-song listeners, this one is handed to a view only when
     * the view is attached. Views already attached keep the earlier listener.
     */
    private var itemClickListener: View.OnClickListener? = null
    private var submitReviewListener: View.OnClickListener? = null
    private var notFromThisSongListener: View.OnClickListener? = null
    private var removeAdsListener: LyricsView.RemoveAdsListener? = null
    private var selectionListener: LyricsView.LyricsSelectionListener? = null

    private var songLyrics: Song2? = null
    private var isSongFromSuggestion = false
    private var lyricsViewType: LyricsViewType? = null
    private var lyricsPositions: List<Int>? = null
    private var toolbar: ScrollableToolbar? = null
    /**
     * Once set it stays set within this class, and each view attached afterwards gets resetFooter.
     */
    private var pendingActivation: Boolean = false

    /**
     * Registered once per adapter, so the listener lives as long as the pager.
     */
    init {
        registerPageChangeListener(viewPager)
    }

    /**
     * Without an original view there is nothing to bind. attachOriginalLyricsView calls this again
     * once the view exists, reading the stored song.
     */
    private fun bindLyricsData() {
        val originalView = originalLyricsView ?: return

        val displayData = songLyrics?.buildDisplayModel()
        originalView.setDisplayData(displayData)

        // Example: a song whose model has romanized lyrics uses the saved setting, falling back to
        // BOTH_ORIGINAL_ABOVE_ROMANIZATION. A null song gives null display data and ORIGINAL.
        originalView.setOriginalLyricsViewType(if (displayData?.hasRomanizedLyrics() == true) {
            Settings.getOriginalLyricsViewType(context)
                ?: LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION
        } else {
            LyricsViewType.ORIGINAL
        })

        originalView.setNotFromThisSong(isSongFromSuggestion)
    }

    /**
     * Only the page currently shown has its filler header resynced, using its own position.
     */
    fun refreshCurrentView() {
        val position = viewPager.currentItem
        if (isOriginalPosition(position)) {
            originalLyricsView?.let { lyricsViewController.syncFillerHeader(it, position) }
        } else {
            translatedLyricsView?.let { lyricsViewController.syncFillerHeader(it, position) }
        }
    }

    fun setToolbarMode() {
        toolbar?.refreshLayoutWithState(2)
    }

    /**
     * Suspends to read the saved translated view type. It leaves the view untouched when the song
     * has no translation, so stale data stays until notifyDataSetChanged removes that page.
     */
    private suspend fun updateTranslatedLyricsView() {
        val translatedView = translatedLyricsView ?: return
        val songData = songLyrics ?: return
        if (!songData.hasTranslation()) {
            return
        }

        translatedView.setDisplayData(songData.buildDisplayModel())
        translatedView.setLyricsViewType(Settings.getLyricsViewTypeAsync(context)
            ?: LyricsViewType.DEFAULT_TRANSLATED)
        translatedView.setNotFromThisSong(isSongFromSuggestion)
    }

    fun getCurrentLyricsView(): LyricsView? {
        val currentItem = viewPager.currentItem
        return if (isOriginalPosition(currentItem)) originalLyricsView else translatedLyricsView
    }

    /**
     * Chooses by content, not by current page: the original page's selection wins whenever it has
     * any lines. An empty builder is returned when neither page has lines.
     */
    fun getSelectedText(): StringBuilder? {
        return if (hasOriginalLines()) {
            originalLyricsView?.getSelectedText()
        } else if (hasTranslatedLines()) {
            translatedLyricsView?.getSelectedText()
        } else {
            StringBuilder()
        }
    }

    fun getState(): Bundle? {
        val currentItem = viewPager.currentItem
        return if (isOriginalPosition(currentItem)) {
            originalLyricsView?.getState()
        } else {
            translatedLyricsView?.getState()
        }
    }

    /**
     * Reads only the translated page, and gives DEFAULT_TRANSLATED while that page is not bound.
     */
    fun getShowingLyricsViewType(): LyricsViewType {
        return translatedLyricsView?.showingLyricsViewType ?: LyricsViewType.DEFAULT_TRANSLATED
    }

    /**
     * A missing line count counts as 0, so the page needs at least one line in either
     * original-based type.
     */
    fun hasOriginalLines(): Boolean {
        val originalView = originalLyricsView ?: return false
        val originalLines = originalView.getLineCountFor(LyricsViewType.ORIGINAL) ?: 0
        val romanizedLines =
            originalView.getLineCountFor(LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION) ?: 0
        return originalLines > 0 || romanizedLines > 0
    }

    fun hasTranslatedLines(): Boolean {
        val translatedView = translatedLyricsView ?: return false
        val translationLines =
            translatedView.getLineCountFor(LyricsViewType.DEFAULT_TRANSLATED) ?: 0
        return translationLines > 0
    }

    fun hasAnyLyricsView(): Boolean = originalLyricsView != null || translatedLyricsView != null

    fun getOriginalDisplayFlag(): Boolean? = originalLyricsView?.hasFewerLinesFlag()

    fun getTranslatedDisplayFlag(): Boolean? = translatedLyricsView?.hasTranslatedFlag()

    fun getOriginalScrollFlag(): Boolean? = originalLyricsView?.hasMoreLinesFlag()

    fun getTranslatedScrollFlag(): Boolean? = translatedLyricsView?.hasRomanizationFlag()

    /**
     * The translated view still counts as a page only while the current song has a translation.
     */
    private fun isTranslationItem(lyricsViewItem: Any?): Boolean =
        lyricsViewItem == translatedLyricsView && songLyrics?.hasTranslation() == true

    /**
     * A null position means the pager's current item. Callers treat every non-zero position as the
     * translated page.
     */
    fun isOriginalPosition(position: Int?): Boolean =
        (position ?: viewPager.currentItem) == 0

    fun isTranslatedPosition(position: Int?): Boolean =
        (position ?: viewPager.currentItem) == 1

    fun pauseLyricsViews() {
        originalLyricsView?.attachBanners()
        translatedLyricsView?.attachBanners()
    }

    fun stopLyricsViews() {
        originalLyricsView?.detachTopBanner()
        translatedLyricsView?.detachTopBanner()
    }

    fun disableOriginalSelection() {
        originalLyricsView?.clearSelection(false)
    }

    fun disableTranslatedSelection() {
        translatedLyricsView?.clearSelection(false)
    }

    /**
     * The field is cleared before removal, so later calls skip this page until instantiateItem
     * binds a new view.
     */
    override fun destroyItem(container: ViewGroup, position: Int, lyricsViewItem: Any) {
        if (isOriginalPosition(position)) {
            originalLyricsView = null
        } else {
            translatedLyricsView = null
        }

        container.removeView(lyricsViewItem as LyricsView)
    }

    /**
     * Each restore aligns the pages and resets the toolbar layout after its own page is restored.
     */
    fun restoreState(context: Context, savedState: Bundle?) {
        if (!hasAnyLyricsView()) {
            return
        }

        restoreOriginalState(context, savedState)
        restoreTranslatedState(context, savedState)
    }

    fun restoreOriginalState(context: Context, savedState: Bundle?) {
        // Stops before aligning when there is no original view or the restore call yields null.
        originalLyricsView?.restoreState(context, savedState) ?: return
        alignLyricsViews()
        setToolbarMode()
    }

    fun restoreTranslatedState(context: Context, savedState: Bundle?) {
        translatedLyricsView?.restoreState(context, savedState) ?: return
        alignLyricsViews()
        setToolbarMode()
    }

    /**
     * Example: no song gives 0 pages, a song without translation 1, and one with translation 2.
     */
    override fun getCount(): Int {
        val songLyrics = songLyrics ?: return 0
        return if (songLyrics.hasTranslation()) 2 else 1
    }

    fun selectText(startLine: Int, endLine: Int) {
        getCurrentLyricsView()?.selectLines(startLine, endLine)
    }

    /**
     * Example: switching to a song without translation drops the count from 2 to 1, so the old
     * translated view answers -2 and the pager destroys it.
     */
    override fun getItemPosition(lyricsViewItem: Any): Int {
        if (lyricsViewItem == originalLyricsView) {
            return 0
        }
        // -2: the item is no longer part of the adapter
        return if (isTranslationItem(lyricsViewItem)) 1 else -2
    }

    fun clearCurrentSelection() {
        val currentItem = viewPager.currentItem
        if (isOriginalPosition(currentItem)) {
            originalLyricsView?.setDefaultLyricsViewType()
        } else {
            translatedLyricsView?.setDefaultLyricsViewType()
        }
    }

    /**
     * State 1 is ViewPager.SCROLL_STATE_DRAGGING, so one event is sent each time the user starts
     * dragging a page.
     */
    fun trackLyricsDrag(state: Int) {
        if (state == 1) {
            val lyricsBeingDragged = AnalyticsEvents.NamedEvent(
                AnalyticsMgrCommon.Lyrics.LYRICS_BEING_DRAGGED.value
            )
            AnalyticsMgr.sendEvent(LyricsFeatureEvent(lyricsBeingDragged))
        }
    }

    fun applyLyricsState(state: LyricsViewState) {
        originalLyricsView?.let { originalStateApplier.applyState(it, state) }
        translatedLyricsView?.let { translatedStateApplier.applyState(it, state) }
    }

    /**
     * The view is added and returned at once. Binding to the song happens later in the coroutine
     * because the translated branch suspends.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val lyricsView = LyricsView(container.context)
        // The wrapper reads the field at click time, so a listener set after creation still
        // applies to this view.
        lyricsView.setSubmitReviewClickListener(
            View.OnClickListener { submitReviewListener?.onClick(it) })
        lyricsView.setClipToPadding(clipToPadding)
        lyricsView.setNotFromThisSongListener(
            View.OnClickListener { notFromThisSongListener?.onClick(it) })

        // Binding runs only in the pager's view-tree lifecycle scope and is tied to that
        // lifecycle.
        val lifecycleOwner = viewPager.findViewTreeLifecycleOwner()
        val lifecycleScope = lifecycleOwner?.lifecycleScope
        lifecycleScope?.launch(Dispatchers.Main) {
            if (isOriginalPosition(position)) {
                attachOriginalLyricsView(lyricsView)
            } else {
                setupTranslationLyricsView(lyricsView)
            }

            // Only the page on screen needs its header resynced right after binding.
            if (viewPager.currentItem == position) {
                refreshCurrentView()
            }

            lyricsView.setupBanner(container.context)
        }

        container.addView(lyricsView)
        return lyricsView
    }

    fun setSelectionListener(listener: LyricsView.LyricsSelectionListener?) {
        selectionListener = listener
        attachOriginalSelectionListener()
        attachTranslatedSelectionListener()
    }

    /**
     * instantiateItem returns the view itself as the page key, so identity is the match.
     */
    override fun isViewFromObject(view: View, lyricsViewItem: Any): Boolean {
        return lyricsViewItem === view
    }

    fun setLyricsTextSize(textSize: Int) {
        originalLyricsView?.setLyricsTextSize(textSize)
        translatedLyricsView?.setLyricsTextSize(textSize)
    }

    fun setDeferredActivation() {
        pendingActivation = true
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }

    fun setNotFromThisSongClickListener(listener: View.OnClickListener?) {
        notFromThisSongListener = listener
    }

    fun setOriginalLyricsViewType(newViewType: LyricsViewType) {
        originalLyricsView?.setOriginalLyricsViewType(newViewType)
    }

    /**
     * Pushed to live views now and stored for views attached later.
     */
    fun setRemoveAdsListener(listener: LyricsView.RemoveAdsListener?) {
        removeAdsListener = listener
        originalLyricsView?.setRemoveAdsClickListener(listener)
        translatedLyricsView?.setRemoveAdsClickListener(listener)
    }

    fun attachToolbar(scrollableToolbar: ScrollableToolbar) {
        toolbar = scrollableToolbar
        lyricsViewController.setToolbar(scrollableToolbar)
    }

    /**
     * Resets the per-song fields and rebinds both live views before deciding whether the pager
     * must rebuild its pages.
     */
    suspend fun setSongLyrics(songLyrics: Song2?, isSongFromSuggestion: Boolean) {
        // Taken before the song changes so the page count can be compared afterwards.
        val oldCount = count
        this.songLyrics = songLyrics
        this.isSongFromSuggestion = isSongFromSuggestion
        lyricsViewType = null
        lyricsPositions = null
        bindLyricsData()
        updateTranslatedLyricsView()

        // Same count means the live views were already rebound in place. A change makes
        // getItemPosition drop or add the translated page.
        if (count != oldCount) {
            notifyDataSetChanged()
        }
    }

    fun setSubmitReviewClickListener(listener: View.OnClickListener?) {
        submitReviewListener = listener
    }

    fun setTranslatedLyricsViewType(newViewType: LyricsViewType) {
        translatedLyricsView?.setLyricsViewType(newViewType)
    }

    /**
     * When the translated page has lines, selecting here clears the translated selection and
     * reports 1 as the start instead of selectionStart. The listener is read at callback time, so
     * it can be replaced later.
     */
    private fun attachOriginalSelectionListener() {
        originalLyricsView?.setLyricsSelectionListener(
            LyricsView.LyricsSelectionListener { selectionStart, selectionEnd ->
                val listener = selectionListener ?: return@LyricsSelectionListener

                if (hasTranslatedLines()) {
                    disableTranslatedSelection()
                    listener.onSelectionChanged(1, selectionEnd)
                } else {
                    listener.onSelectionChanged(selectionStart, selectionEnd)
                }
            })
    }

    /**
     * Data is bound before the header and listeners are added, so the header is built on the
     * view's current content.
     */
    fun attachOriginalLyricsView(lyricsView: LyricsView) {
        originalLyricsView = lyricsView
        bindLyricsData()
        lyricsViewController.addFillerHeader(originalLyricsView, 0)
        attachOriginalSelectionListener()
        originalLyricsView?.setRemoveAdsClickListener(removeAdsListener)
        originalLyricsView?.setSubmitReviewClickListener(
            View.OnClickListener { submitReviewListener?.onClick(it) })
        originalLyricsView?.setOnClickListener(itemClickListener)

        // Set by setDeferredActivation before this view existed.
        if (pendingActivation) {
            originalLyricsView?.resetFooter()
        }
    }

    fun attachTranslatedSelectionListener() {
        translatedLyricsView?.setLyricsSelectionListener(
            LyricsView.LyricsSelectionListener { selectionStart, selectionEnd ->
                val listener = selectionListener ?: return@LyricsSelectionListener

                if (hasOriginalLines()) {
                    disableOriginalSelection()
                    listener.onSelectionChanged(1, selectionEnd)
                } else {
                    listener.onSelectionChanged(selectionStart, selectionEnd)
                }
            })
    }

    suspend fun setupTranslationLyricsView(lyricsView: LyricsView) {
        translatedLyricsView = lyricsView
        updateTranslatedLyricsView()
        lyricsViewController.addFillerHeader(translatedLyricsView, 1)
        attachTranslatedSelectionListener()
        translatedLyricsView?.setRemoveAdsClickListener(removeAdsListener)
        translatedLyricsView?.setSubmitReviewClickListener(
            View.OnClickListener { submitReviewListener?.onClick(it) })
        translatedLyricsView?.setOnClickListener(itemClickListener)

        if (pendingActivation) {
            translatedLyricsView?.resetFooter()
        }
    }

    fun registerPageChangeListener(pager: ViewPager) {
        // The listener calls back into this adapter's fields, so it always sees the currently
        // bound views.
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                onPageSettled(state)
                trackLyricsDrag(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The page being shown loses forced click selection and the other page gains it.
                // The second branch also covers position 0 when only the original page has lines.
                if (isOriginalPosition(position) && hasTranslatedLines()) {
                    originalLyricsView?.setAllowNextClickSelectionForcibly(true)
                    translatedLyricsView?.setAllowNextClickSelectionForcibly(false)
                } else if (hasOriginalLines()) {
                    translatedLyricsView?.setAllowNextClickSelectionForcibly(true)
                    originalLyricsView?.setAllowNextClickSelectionForcibly(false)
                } else {
                    // With no lines on either page, nothing changes and no header resync happens.
                    return
                }

                refreshCurrentView()
            }
        })
    }

    /** Drops the song's lyrics from both pages. */
    fun clear() {
        // The page count falls to 0. Only the original view is rebound, with null data, before the
        // pager is told to rebuild.
        songLyrics = null
        bindLyricsData()
        notifyDataSetChanged()
    }

    fun resetLyricsViews() {
        originalLyricsView?.showBottomBanner()
        translatedLyricsView?.showBottomBanner()
    }

    /**
     * Both pages must be alive. The page off screen copies the scroll of the page on screen.
     */
    fun alignLyricsViews() {
        val originalView = originalLyricsView ?: return
        val translatedView = translatedLyricsView ?: return
        val isCurrentOriginal = isOriginalPosition(viewPager.currentItem)

        val currentView = if (isCurrentOriginal) originalView else translatedView
        val otherView = if (isCurrentOriginal) translatedView else originalView

        otherView.syncScrollFrom(currentView)
    }

    /**
     * Receives the scroll state, not a position. Alignment runs at the start of a drag, so the
     * incoming page matches the scroll of the outgoing one.
     */
    fun onPageSettled(position: Int) {
        if (position == 1) {
            alignLyricsViews()
        }
    }

    interface Listener
}

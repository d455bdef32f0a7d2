/*
 * A RecyclerView that shows lyric lines from a LyricsAdapter wrapped in a HeaderFooterAdapter,
 * which also holds extra rows such as the footer view, the info box, the side-by-side title row
 * and the ad banner. Lyric indexes and RecyclerView positions differ by headerCount, and the
 * selection, state and scroll-sync code converts between the two. initialize must build the
 * footer, the layout manager, the lyrics adapter and then the wrapper, in that order, before the
 * inner TouchSelectionHandler is set as the touch listener. Scroll position and text size go into
 * a Bundle and come back from it. syncScrollFrom aligns this view with another LyricsView when
 * their line counts match 1:1, 2:1 or 1:2.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeto.letrasdesignsystem.customviews.DefaultFooterView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.ads.banner.domain.entity.BannerType
import com.fennenex.player.letras.backend.ads.banner.presentation.container.LetrasBaseBannerContainer
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import javax.inject.Inject
import unnamed.BannerHeightResolver
import unnamed.Dimensions
import unnamed.DensityUtils
import unnamed.HeaderFooterAdapter
import unnamed.LyricsAdapter
import unnamed.LyricsFooterView
import unnamed.LyricsTranslationBox
import unnamed.ScreenMetrics
import unnamed.SelectableRecyclerView
import unnamed.SelectionTouchHandler
import unnamed.SubscriptionNavigator
import unnamed.TextSizeUseCase

class LyricsView : SelectableRecyclerView {
    //region Properties
    var getTextSizeUseCase: TextSizeUseCase = TextSizeUseCase(context)
        /**
         * Property initializers run before the constructor body, so initialize reads this default
         * instance when it sets the adapter's first text size; an injected replacement only
         * affects later reads such as showLandscapeItem.
         */
        @Inject set

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays null when the view is built in edit mode, because initialize returns early; that is
     * why most members reach it through safe calls and then do nothing.
     */
    private var lyricsAdapter: LyricsAdapter? = null
    /**
     * Wraps lyricsAdapter and is the adapter actually set on the RecyclerView; the rows it adds
     * ahead of the lyrics make up headerCount.
     */
    private var headerAdapter: HeaderFooterAdapter? = null
    private var selectionTouchHandler: SelectionTouchHandler? = null

    private var topBanner: LetrasBaseBannerContainer? = null
    private var bottomBanner: LetrasBaseBannerContainer? = null

    /**
     * The info box and the landscape title row are created on first use and kept, so hiding one
     * removes it from the wrapper without discarding it.
     */
    private var infoBoxView: LyricsTranslationBox? = null
    private var landscapeItemView: View? = null
    private var footerView: LyricsFooterView? = null
    /**
     * Kept so setLyricsTextSize can resize the title row together with the lyric lines.
     */
    private var line1View: TextView? = null
    private var line2View: TextView? = null

    private var displayData: LyricsMetadata = LyricsMetadata.EMPTY

    /**
     * Clears the selection without notifying observers so a selection made on the previous lyrics
     * does not carry over; a null argument becomes LyricsMetadata.EMPTY, so displayData is never
     * null.
     */
    fun setDisplayData(data: LyricsMetadata?) {
        clearSelection(false)
        displayData = data ?: LyricsMetadata.EMPTY

        footerView?.setComposerNames(displayData)
        footerView?.setContributorsNames(displayData)
        lyricsAdapter?.setLyrics(
            displayData.originalLyrics,
            displayData.romanizedLyrics,
            displayData.translatedLyrics,
            displayData.translatedTitle
        )
    }

    private var removeAdsListener: RemoveAdsListener? = null
    private var submitReviewListener: OnClickListener? = null
    private var clickListener: OnClickListener? = null
    /**
     * Set only after the bottom banner has actually been added, so setupBanner adds it at most
     * once.
     */
    private var bannerInitialized = false

    private val headerCount: Int
        get() = headerAdapter?.headerCount() ?: 0

    private val linesCount: Int
        get() = lyricsAdapter?.itemCount ?: 0

    private val lyricsTextSize: Int?
        get() = lyricsAdapter?.textSize

    fun getLineCountFor(lyricsViewType: LyricsViewType?): Int? = lyricsAdapter?.getSelectedCount(lyricsViewType)

    /**
     * These return null when there is no adapter. Each forwards to a different adapter comparison,
     * so check the delegated call rather than the function name.
     */
    fun hasFewerLinesFlag(): Boolean? = lyricsAdapter?.isRomanizedShorter()

    fun hasTranslatedFlag(): Boolean? = lyricsAdapter?.isTranslatedShorter()

    fun hasMoreLinesFlag(): Boolean? = lyricsAdapter?.isRomanizedLonger()

    fun hasRomanizationFlag(): Boolean? = lyricsAdapter?.isTranslationLonger()
    //endregion

    // region Constructors
    constructor(context: Context) : super(context) { initialize(context) }
    /**
     * Both constructors run initialize after the property initializers, so getTextSizeUseCase
     * already holds its default when the adapter is built.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initialize(context) }
    //endregion

    //region Initialization
    @SuppressLint("ClickableViewAccessibility")
    fun initialize(context: Context) {
        // In the layout editor nothing is built: adapters, layout manager and touch handler all
        // stay null.
        if (isInEditMode) {
            return
        }

        // The footer must exist before setupLyricsHFRecyclerViewAdapter runs, since that method
        // adds footerView to the wrapper; if the order were reversed, null would be added.
        setupFooterView(context)
        layoutManager = LinearLayoutManager(this.context)
        // With no item animator, notifyDataSetChanged and selection changes redraw immediately
        // instead of animating.
        this.itemAnimator = null
        this.clipChildren = false
        this.overScrollMode = OVER_SCROLL_NEVER
        setLayoutManager(layoutManager)
        // Tells RecyclerView that adapter changes do not change the view's own size, so it can
        // skip requesting a new layout for them.
        this.setHasFixedSize(true)
        setupLyricsRecyclerViewAdapter(context)
        // The wrapper is built from the current lyricsAdapter reference, so the lyrics adapter has
        // to be created first.
        setupLyricsHFRecyclerViewAdapter(context)
        // Done last because the handler works with the adapters created above.
        setupOnTouchListener(context)
    }

    private fun setupFooterView(context: Context) {
        val view = LyricsFooterView(context)

        view.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The listener field is read at click time, so a listener set later through
        // setOnClickListener still receives footer clicks.
        view.setOnClickListener { clickListener?.onClick(it) }
        footerView = view
    }

    private fun setupLyricsHFRecyclerViewAdapter(context: Context) {
        val newAdapter = HeaderFooterAdapter(lyricsAdapter)

        // Only the wrapper is the RecyclerView adapter; footerView becomes one of its items and a
        // separate DefaultFooterView becomes its footer.
        this.adapter = newAdapter
        newAdapter.addItem(footerView)
        newAdapter.footer = createFooter(context)
        headerAdapter = newAdapter
    }

    private fun setupLyricsRecyclerViewAdapter(context: Context) {
        // The text size here comes from the default TextSizeUseCase, because this runs during
        // construction.
        lyricsAdapter = LyricsAdapter(
            this,
            context,
            null,
            null,
            null,
            null,
            getTextSizeUseCase.getTextSize()
        )
    }

    private fun setupOnTouchListener(context: Context) {
        // Kept in a field as well as being the touch listener, so clearSelection,
        // applyLyricsViewType and restoreState can reach it.
        selectionTouchHandler = TouchSelectionHandler(context, this)
        setOnTouchListener(selectionTouchHandler)
    }
    //endregion

    //region Click listeners
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    fun setSubmitReviewClickListener(listener: OnClickListener?) {
        // Stored so that an info box created later forwards its clicks to this listener too.
        this.submitReviewListener = listener
        footerView!!.setSubmitReviewClickListener(listener)
    }

    fun setNotFromThisSongListener(listener: OnClickListener?) {
        footerView?.setOnLyricsNotFromThisSongClickListener(listener)
    }

    fun setNotFromThisSong(notFromThisSong: Boolean) {
        footerView?.setLyricsNotFromThisSongViewVisibility(notFromThisSong)
    }

    fun setRemoveAdsClickListener(listener: RemoveAdsListener?) {
        this.removeAdsListener = listener
    }

    fun setLyricsSelectionListener(listener: LyricsSelectionListener?) {
        lyricsAdapter!!.setSelectionListener(listener)
    }
    //endregion

    //region Lyrics view type

    val showingLyricsViewType: LyricsViewType?
        get() = lyricsAdapter?.displayType

    /**
     * Compares the romanized lines with the original. A note appears only for non-original types,
     * and the more-lines note wins over the fewer-lines one. The title row appears only for
     * BOTH_SIDE_BY_SIDE when a translation exists.
     */
    fun setOriginalLyricsViewType(version: LyricsViewType) {
        val adapter = lyricsAdapter ?: return
        adapter.viewType = version

        val isOriginalVersion = version.isAnyOriginalLyricsViewType()
        val hasMoreLines = adapter.isRomanizedLonger()
        val hasFewerLines = adapter.isRomanizedShorter()

        if (!isOriginalVersion && hasMoreLines) {
            showMoreLinesNote()
        } else if (!isOriginalVersion && hasFewerLines) {
            showFewerLinesNote()
        } else {
            hideInfoBox()
        }

        if (version == LyricsViewType.BOTH_SIDE_BY_SIDE && adapter.hasTranslation()) {
            showLandscapeItem()
        } else {
            hideLandscapeItem()
        }
    }

    /**
     * Same flow as setOriginalLyricsViewType, but the translation is compared and the Google note
     * wins over both line-count notes. For example, a translated type with wasTranslatedByGoogle
     * true and a longer translation shows only the Google note.
     */
    fun setLyricsViewType(version: LyricsViewType) {
        val adapter = lyricsAdapter ?: return
        adapter.viewType = version

        val isOriginalVersion = version.isAnyOriginalLyricsViewType()
        val hasTranslatedByGoogle = !isOriginalVersion && displayData.wasTranslatedByGoogle
        val hasMoreLines = adapter.isTranslationLonger()
        val hasFewerLines = adapter.isTranslationShorter()

        if (hasTranslatedByGoogle) {
            showTranslatedByGoogleNote()
        } else if (!isOriginalVersion && hasMoreLines) {
            showMoreLinesNote()
        } else if (!isOriginalVersion && hasFewerLines) {
            showFewerLinesNote()
        } else {
            hideInfoBox()
        }

        if (version == LyricsViewType.BOTH_SIDE_BY_SIDE && adapter.hasTranslation()) {
            showLandscapeItem()
        } else {
            hideLandscapeItem()
        }
    }

    /**
     * Refreshes the adapter's count for the type, copies its selected positions into the touch
     * handler so both agree, and then redraws every row.
     */
    fun applyLyricsViewType(version: LyricsViewType?) {
        lyricsAdapter?.notifySelectionCount(version)

        selectionTouchHandler?.setSelectedPositions(lyricsAdapter?.getSelectedPositions(version))
        lyricsAdapter?.notifyDataSetChanged()
    }

    /**
     * Picks the first type that already has a selection: ORIGINAL, then
     * BOTH_ORIGINAL_ABOVE_ROMANIZATION. Otherwise it falls back to DEFAULT_TRANSLATED, even with
     * nothing selected.
     */
    fun setDefaultLyricsViewType() {
        val adapter = lyricsAdapter ?: return
        val count: Int = adapter.getSelectedCount(LyricsViewType.ORIGINAL)

        if (count > 0) {
            applyLyricsViewType(LyricsViewType.ORIGINAL)
        } else if (adapter.getSelectedCount(LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION) > 0) {
            applyLyricsViewType(LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION)
        } else {
            applyLyricsViewType(LyricsViewType.DEFAULT_TRANSLATED)
        }
    }

    fun hideLandscapeItem() {
        if (landscapeItemView != null) {
            headerAdapter!!.removeItem(landscapeItemView!!)
        }
    }

    /**
     * Inflates the row only once. The titles and text size are refreshed on every call before the
     * row is handed to the wrapper.
     */
    fun showLandscapeItem() {
        if (landscapeItemView == null) {
            landscapeItemView =
                View.inflate(context, R.layout.lyrics_recycler_view_with_translation_landscape_item, null)
            landscapeItemView!!.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            
            line1View = landscapeItemView!!.findViewById(R.id.text_line_1)
            line2View = landscapeItemView!!.findViewById(R.id.text_line_2)
            
            line1View?.setTypeface(null, Typeface.BOLD)
            line2View?.setTypeface(null, Typeface.BOLD)
        }
        
        line1View?.text = displayData.originalTitle
        // Uses the same COMPLEX_UNIT_DIP unit as setLyricsTextSize, so both paths size the title
        // row alike.
        line1View?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSizeUseCase.getTextSize().toFloat())
        
        line2View?.text = displayData.translatedTitle
        line2View?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSizeUseCase.getTextSize().toFloat())
        
        headerAdapter?.addView(landscapeItemView!!)
    }
    //endregion

    //region Info Box
    fun hideInfoBox() {
        if (infoBoxView != null) {
            headerAdapter!!.removeItem(infoBoxView!!)
        }
    }

    /**
     * The click lambda reads submitReviewListener when it fires, so a listener set after creation
     * is still used.
     */
    fun showTranslationNote(text: CharSequence?) {
        if (infoBoxView == null) {
            infoBoxView = createInfoBox()
            infoBoxView!!.setOnClickListener { submitReviewListener?.onClick(it) }
        }
        infoBoxView!!.setText(text)
        headerAdapter?.addView(infoBoxView!!)
    }

    fun showTranslatedByGoogleNote() {
        //noinspection deprecation
        val text: CharSequence = Html.fromHtml(context.getString(R.string.translation_translated_by_google))
        showTranslationNote(text)
    }

    fun showFewerLinesNote() {
        //noinspection deprecation
        val text: CharSequence = Html.fromHtml(context.getString(R.string.translation_with_fewer_lines))
        showTranslationNote(text)
    }

    fun showMoreLinesNote() {
        //noinspection deprecation
        val text: CharSequence = Html.fromHtml(context.getString(R.string.translation_with_more_lines))
        showTranslationNote(text)
    }
    //endregion

    //region Banner
    @Synchronized
    fun setupBanner(context: Context) {
        val adUnitProvider: SubscriptionNavigator = SubscriptionNavigator.getInstance(context)
        val canShowAds = adUnitProvider.shouldShowAds()

        // When ads are not allowed the flag stays false, so a later call can still add the banner
        // once ads are allowed.
        if (!bannerInitialized && canShowAds) {
            setupBottomBanner(context)
            bannerInitialized = true
        }
    }

    @Synchronized
    private fun setupBottomBanner(context: Context) {
        // The banner type follows the view type at setup time: any type other than
        // DEFAULT_TRANSLATED, including null, gets the original-lyrics banner.
        val bannerType = if (lyricsAdapter?.viewType !== LyricsViewType.DEFAULT_TRANSLATED) {
            BannerType.LYRICS_ORIGINAL_BOTTOM
        } else {
            BannerType.LYRICS_TRANSLATION_BOTTOM
        }

        val bannerContainer = createBottomBanner(
            context,
            bannerType,
            LetrasInAppPurchaseSource.LyricsBottomBannerRemoveAdsButton(),
            context.resources.getDimensionPixelOffset(R.dimen.margin_24)
        )
        bottomBanner = bannerContainer

        // The banner becomes a wrapper item, so it counts toward the wrapper's rows like the
        // footer view.
        headerAdapter?.addItem(bannerContainer)
    }

    /**
     * Removes the top banner and adds the bottom banner again
     */
    fun attachBanners() {
        if (topBanner != null) {
            headerAdapter?.removeItem(topBanner!!)
        }
        if (bottomBanner != null) {
            // Does nothing until setupBanner has created the bottom banner.
            headerAdapter?.addBottomItem(bottomBanner!!)
        }
    }

    /**
     * Detaches the top banner
     */
    fun detachTopBanner() {
        if (topBanner != null) {
            headerAdapter?.removeItem(topBanner!!)
        }
    }

    /**
     * Inserts the top banner at position 1
     */
    fun showBottomBanner() {
        if (topBanner != null) {
            headerAdapter?.insertItem(1, topBanner!!)
        }
    }

    @Synchronized
    fun createBottomBanner(
        context: Context,
        bannerType: BannerType,
        source: LetrasInAppPurchaseSource,
        marginTop: Int
    ): LetrasBaseBannerContainer {
        val width: Int = ScreenMetrics.screenWidth(context)
        // setBannerSize receives both values after DensityUtils.dpToPx, while setBannerSlot
        // receives the raw width and height.
        val height = BannerHeightResolver.heightFor(bannerType)

        val dfpContainer = LetrasBaseBannerContainer(context)
        dfpContainer.setBannerSize(
            DensityUtils.dpToPx(width, dfpContainer.resources),
            DensityUtils.dpToPx(height, dfpContainer.resources)
        )
        dfpContainer.setMargins(0, marginTop, 0, 0)

        dfpContainer.setBannerSlot(bannerType, width, height)
        // The purchase source is captured when the banner is built; the listener itself is read at
        // click time.
        dfpContainer.setRemoveAdsTextViewOnClickListener { removeAdsListener?.onRemoveAdsClicked(source) }
        dfpContainer.setOnClickListener { clickListener?.onClick(it) }
        dfpContainer.setBannerBackgroundColorResource(R.color.banner_container_background)

        return dfpContainer
    }
    //endregion

    //region UI forwarding
    fun resetFooter() {
        footerView?.showMeaningDisclaimer()
    }
    //endregion

    //region TouchListener
    private inner class TouchSelectionHandler(
        context: Context,
        private val lyricsView: LyricsView
    ) : SelectionTouchHandler(context, lyricsView) {

        /**
         * A position is a lyric row only inside the wrapper's lyric range. With 2 header rows and
         * 10 lines, positions 2 to 11 qualify, and 0, 1 and 12 or more do not.
         */
        override fun isLyricsPosition(position: Int): Boolean {
            val adapter = lyricsView.lyricsAdapter ?: return false
            val headerFooterAdapter = lyricsView.headerAdapter ?: return false
            val hCount: Int = headerFooterAdapter.headerCount()
            return position >= hCount && position < hCount + adapter.itemCount
        }

        override fun onSelectionStart(initialPosition: Int): Boolean {
            syncSelectionColumn()
            return true
        }

        /**
         * Reports the tap with the LyricsView as the clicked view, then clears the selection if
         * the adapter allows it.
         */
        override fun onItemClick(inflateItemPosition: Int) {
            val listener = lyricsView.clickListener
            listener?.onClick(lyricsView)
            dismissIfDone()
        }

        /**
         * Trims the part of a selection that falls on header rows before passing it to the
         * adapter. With 2 header rows, start 1, tapped 3 and 5 flags: 5 + 1 > 2, so tapped becomes
         * 2, the flags drop their first entry (4 remain), start becomes 2 and startInAdapter 0.
         * With start 0 and 2 flags, everything lies in the headers and nothing is updated. With
         * start 5, startInAdapter is 3.
         */
        override fun applySelection(
            startInRecyclerView: Int,
            tappedAdapterPos: Int,
            selectElement: BooleanArray
        ) {
            val adapter = lyricsView.lyricsAdapter ?: return
            val touchX = this.touchX
            val centerX = lyricsView.width / 2.0
            // In side-by-side mode the touch's horizontal half decides the column: left is
            // original, right is translation.
            val isLeftSide = touchX <= centerX
            var start = startInRecyclerView
            var tapped = tappedAdapterPos
            var selectElement = selectElement
            var startInAdapter: Int = 0

            val capturedHeader: Int = lyricsView.headerCount
            if (start < capturedHeader) {
                if (selectElement.size + start > capturedHeader) {
                    startInAdapter = 0
                    tapped -= capturedHeader - start
                    selectElement = selectElement.copyOfRange(
                        capturedHeader - start,
                        selectElement.size
                    )
                    start = capturedHeader
                } else {
                    startInAdapter = 0
                    tapped = 0
                    selectElement = BooleanArray(0)
                }
            } else {
                startInAdapter = start - capturedHeader
            }

            // A zero or negative count never reaches the adapter.
            if (tapped > 0) {
                adapter.updateSelection(
                    startInAdapter,
                    start,
                    tapped,
                    selectElement,
                    isLeftSide
                )
            }
        }

        /**
         * Clears the selection after it ends when the adapter allows it
         */
        override fun onSelectionEnd() {
            // The base handling runs first, and the selection is cleared only afterwards.
            super.onSelectionEnd()
            dismissIfDone()
        }

        /**
         * The selection is bounded below the status bar and toolbar, and above the selection
         * footer. With a status bar of 24 and a toolbar of 56, the top is 80; an expanded video
         * whose bounds are 200 high raises it to 280.
         */
        override fun onSelectionTriggered(triggerPosition: Int): Boolean {
            syncSelectionColumn()
            val aux = Dimensions(lyricsView.context)
            val minHeight = aux.statusBarHeight + lyricsView.resources.getDimensionPixelSize(R.dimen.toolbar_height)
            val maxHeight = aux.screenHeight - lyricsView.resources.getDimensionPixelSize(R.dimen.lyrics_selection_footer_height)

            // With no player facade or no video player, the video height is not added.
            val playerFacade = PlayerMediaBridge.getInstance().playerFacade
            val videoPlayer = playerFacade?.videoPlayer
            val isVideoExpanded =
                videoPlayer != null &&
                        videoPlayer.getVideoState() == VideoPlayerController.VideoState.EXPANDED

            setSelectionBounds(
                if (isVideoExpanded) minHeight + videoPlayer!!.getVideoBounds().height() else minHeight,
                maxHeight
            )
            return true
        }

        /**
         * Check the current selection for both side by side and make sure both sides
         * are not being used at the same time
         */
        private fun syncSelectionColumn() {
            val adapter = lyricsView.lyricsAdapter ?: return
            if (adapter.viewType != LyricsViewType.BOTH_SIDE_BY_SIDE || !adapter.hasTranslation()) {
                return
            }
            val touchX = this.touchX
            val centerX = lyricsView.width / 2.0
            val isLeftSide = touchX <= centerX

            // Touching one column while the other column has selected lines resets the selection,
            // so only one column is ever selected.
            if (isLeftSide && adapter.getSelectedCount(LyricsViewType.DEFAULT_TRANSLATED) > 0) {
                resetSelection()
            } else if (!isLeftSide && adapter.getSelectedCount(LyricsViewType.ORIGINAL) > 0) {
                resetSelection()
            }
        }

        /**
         * Clears the selection when the adapter allows it
         */
        private fun dismissIfDone() {
            val adapter = lyricsView.lyricsAdapter ?: return
            if (adapter.canSelectAll()) {
                lyricsView.clearSelection(true)
            }
        }

        /**
         * Maps a list index to the selection index, using the touched column
         * for the side by side version
         */
        override fun mapSelectionIndex(currentPosition: Int): Int {
            // Header positions are returned unchanged.
            if (currentPosition < lyricsView.headerCount) {
                return currentPosition
            }

            val touchX = this.touchX
            val centerX = lyricsView.width / 2.0
            val isLeftSide = touchX <= centerX

            // In side-by-side mode the touched side decides which column's text is checked.
            var viewType = lyricsView.lyricsAdapter?.viewType
            if (viewType == LyricsViewType.BOTH_SIDE_BY_SIDE) {
                viewType = if (isLeftSide) LyricsViewType.ORIGINAL
                else LyricsViewType.DEFAULT_TRANSLATED
            }
            val adapter = lyricsView.lyricsAdapter

            // With 2 header rows, position 5 checks lyric index 3. If that line has selectable
            // text the result is 4, otherwise it stays 5.
            return if (adapter == null ||
                !adapter.hasSelectableText(
                    viewType,
                    currentPosition - lyricsView.headerCount
                )
            ) {
                currentPosition
            } else {
                currentPosition - 1
            }
        }
    }
    //endregion

    interface RemoveAdsListener {
        fun onRemoveAdsClicked(source: LetrasInAppPurchaseSource)
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface LyricsSelectionListener {
        fun onSelectionChanged(startPosition: Int, endPosition: Int)
    }

    fun getSelectedText(): StringBuilder? = lyricsAdapter?.getSelectedText()

    /**
     * The saved position excludes the side-by-side title row, so a restore under another view type
     * adds back only that type's offset. For example, in side-by-side mode first visible item 4 is
     * saved as 3, and the row lookup uses 3 + 1 = 4. An empty list gives -1, which is saved as 0.
     */
    fun getState(): Bundle? {
        // save current scroll position
        val phoneLayoutManager = layoutManager ?: return null

        val firstVisibleItemPosition = phoneLayoutManager.findFirstVisibleItemPosition() - getSideBySideOffset()
        val cappedVisibleItemPosition = firstVisibleItemPosition.coerceAtLeast(0)
        var firstVisibleItemOffset = 0
        
        val view = phoneLayoutManager.findViewByPosition(firstVisibleItemPosition + getSideBySideOffset())
        // The pixel offset is kept only when the saved position is past the first row; at the top
        // it is saved as 0.
        if (view != null && cappedVisibleItemPosition > 0) {
            firstVisibleItemOffset = view.top
        }

        val bundle = Bundle()
        bundle.putInt(STPK_FIRST_VISIBLE_ITEM_POS, cappedVisibleItemPosition)
        bundle.putInt(STPK_FIRST_VISIBLE_ITEM_OFFSET, firstVisibleItemOffset)

        // The text size is written only when an adapter exists.
        val textSize = lyricsTextSize
        if (textSize != null) {
            bundle.putInt(STPK_CURRENT_TEXT_SIZE, textSize)
        }

        return bundle
    }

    fun restoreState(context: Context?, bundle: Bundle?) {
        if (bundle == null) {
            return
        }

        var firstVisibleItemPosition = bundle.getInt(STPK_FIRST_VISIBLE_ITEM_POS)
        val firstVisibleItemOffset: Int

        // Only a position past the first row gets the current offset added back and the top
        // padding subtracted. Otherwise the view scrolls to the very top.
        if (firstVisibleItemPosition > 0) {
            firstVisibleItemPosition += getSideBySideOffset()
            firstVisibleItemOffset = bundle.getInt(STPK_FIRST_VISIBLE_ITEM_OFFSET) - this.paddingTop
        } else {
            firstVisibleItemOffset = 0
        }

        setLyricsTextSize(bundle.getInt(STPK_CURRENT_TEXT_SIZE))
        layoutManager?.scrollToPositionWithOffset(firstVisibleItemPosition, firstVisibleItemOffset)
        // The touch handler is rebuilt with the given context after the restore.
        selectionTouchHandler?.reinitialize(context)
    }

    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        layoutManager?.scrollToPositionWithOffset(position, offset)
    }

    /** Selects the lines from startLine to endLine (lyric indexes) of the shown text. */
    fun selectLines(startLine: Int, endLine: Int) {
        val count = endLine - startLine + 1
        if (count > 0) lyricsAdapter?.updateSelection(startLine, headerCount + startLine, count, BooleanArray(count) { true }, true)
    }

    fun scrollToStart() {
        scrollToPositionWithOffset(0, 0)
    }

    /**
     * Uses the same condition under which the view-type setters show the landscape title row, so
     * the offset counts that extra row.
     */
    fun getSideBySideOffset(): Int {
        return if (lyricsAdapter?.viewType === LyricsViewType.BOTH_SIDE_BY_SIDE &&
            lyricsAdapter?.hasTranslation() == true
        ) 1
        else 0
    }

    /**
     * Also withdraws any forced permission to select on the next click.
     */
    fun clearSelection(notifyObservers: Boolean) {
        lyricsAdapter?.clearSelections(notifyObservers)
        selectionTouchHandler?.resetSelection()
        setAllowNextClickSelectionForcibly(false)
    }

    fun setAllowNextClickSelectionForcibly(allow: Boolean) {
        selectionTouchHandler?.allowNextClickSelection = allow
    }

    fun setLyricsTextSize(textSizeInSp: Int) {
        lyricsAdapter?.textSize = textSizeInSp
        line1View?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInSp.toFloat())
        line2View?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeInSp.toFloat())
    }

    internal fun createFooter(context: Context): DefaultFooterView {
        // The footer's height is fixed by a dimension resource rather than wrapping its content.
        val height = resources.getDimension(R.dimen.lyrics_letras_footer_height).toInt()
        val view = DefaultFooterView(context)
        view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        view.enableDefaultPaddingTop = false
        return view
    }

    /**
     * The themed context applies the info-box style overlay. Horizontal padding is padding_16 and
     * the bottom is half of it (16 px gives 8), with none on top.
     */
    fun createInfoBox(): LyricsTranslationBox {
        val defaultPadding = resources.getDimensionPixelSize(R.dimen.padding_16)
        val themedContext = ContextThemeWrapper(context, R.style.AppThemeOverlay_InfoBox)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = LyricsTranslationBox(themedContext)

        view.layoutParams = params
        view.setPadding(defaultPadding, 0, defaultPadding, defaultPadding / 2)
        return view
    }

    /**
     * Returns true when the two layouts can be matched line for line. That is the case when both
     * have the same line count, or when one has exactly twice the lines of the other and that
     * longer view shows a vertical type. For example, 20 and 40 lines match when the 40-line view
     * is vertical. These are the cases scrollToMatchingLine maps.
     */
    fun matchesLayout(otherLyricsView: LyricsView): Boolean {
        val sameLinesCount: Boolean = linesCount == otherLyricsView.linesCount
        val otherIsTwiceAsHigh: Boolean = linesCount == otherLyricsView.linesCount * 2 &&
                showingLyricsViewType?.isAnyVerticalLyricsViewType() == true
        val currentIsTwiceAsHigh: Boolean = linesCount * 2 == otherLyricsView.linesCount &&
                otherLyricsView.showingLyricsViewType?.isAnyVerticalLyricsViewType() == true
        return currentIsTwiceAsHigh || otherIsTwiceAsHigh || sameLinesCount
    }

    /**
     * With no view, the offset is 0, so this view scrolls to its top.
     */
    fun scrollToViewTop(topView: View?) {
        val viewTop = topView?.top ?: 0
        layoutManager?.scrollToPositionWithOffset(0, viewTop)
    }

    /**
     * Each check returns after scrolling, so only the first matching case applies. The incoming
     * offset is the other view's negated top padding, and it is added to the other row's top when
     * that row is found.
     */
    fun scrollToMatchingLine(
        otherView: LyricsView,
        otherLayoutManager: LinearLayoutManager?,
        otherFirstVisibleItemPosition: Int,
        otherFirstVisibleItemOffset: Int
    ) {
        val otherHeaderCount: Int = otherView.headerCount
        val otherTopView: View? = otherLayoutManager?.findViewByPosition(otherFirstVisibleItemPosition)

        // When the other view is still in its header rows, this view goes to its own last header
        // row.
        if (otherFirstVisibleItemPosition < otherHeaderCount) {
            layoutManager?.scrollToPositionWithOffset(
                headerCount - 1,
                if (otherTopView != null) otherTopView.top else otherFirstVisibleItemOffset
            )
            return
        }

        // When the other view is past its lyrics, this view goes to its first row after the
        // lyrics.
        if (otherFirstVisibleItemPosition >= otherHeaderCount + otherView.linesCount) {
            layoutManager?.scrollToPositionWithOffset(headerCount + linesCount, otherFirstVisibleItemOffset)
            return
        }

        if (otherFirstVisibleItemPosition - otherHeaderCount <= 0 &&
            (otherTopView == null || otherTopView.top == 0)) {

            layoutManager?.scrollToPositionWithOffset(0, otherFirstVisibleItemOffset)
            return
        }

        // With equal counts the same lyric index is used; other headers 1 at position 4 gives
        // index 3, shown at headerCount + 3.
        if (linesCount == otherView.linesCount) {
            val linePosition =
                otherFirstVisibleItemPosition - otherHeaderCount + headerCount
            val verticalOffset =
                otherFirstVisibleItemOffset + if (otherTopView != null) otherTopView.top else 0
            layoutManager?.scrollToPositionWithOffset(linePosition, verticalOffset)
            return
        }

        // When this view has twice the lines, the index doubles: index 3 becomes 6 + headerCount.
        if (linesCount == otherView.linesCount * 2) {
            val linePosition =
                (otherFirstVisibleItemPosition - otherHeaderCount) * 2 + headerCount
            val verticalOffset =
                otherFirstVisibleItemOffset + if (otherTopView != null) otherTopView.top else 0
            layoutManager?.scrollToPositionWithOffset(linePosition, verticalOffset)
            return
        }

        // When this view has half the lines, integer division rounds down: index 5 becomes 2 +
        // headerCount.
        if (linesCount * 2 == otherView.linesCount) {
            val linePosition =
                (otherFirstVisibleItemPosition - otherHeaderCount) / 2 + headerCount
            val offset =
                otherFirstVisibleItemOffset + if (otherTopView != null) otherTopView.top else 0
            layoutManager?.scrollToPositionWithOffset(linePosition, offset)
        }
    }

    fun syncScrollFrom(otherLyricsView: LyricsView) {
        val otherLayoutManager: LinearLayoutManager? = otherLyricsView.layoutManager
        val otherFirstVisibleItemPosition: Int? = otherLayoutManager?.findFirstVisibleItemPosition()
        // The other view's top padding is negated and used as the base offset for every case in
        // scrollToMatchingLine.
        val otherFirstVisibleItemOffset: Int = -otherLyricsView.paddingTop

        // the other view shows its first item: align with that item's top
        if (otherLayoutManager != null && otherFirstVisibleItemPosition == 0) {
            scrollToViewTop(otherLayoutManager.findViewByPosition(0))
            return
        } else if (!matchesLayout(otherLyricsView)) {
            // When the layouts cannot be matched, the only adjustment is to move this view off its
            // first row, and nothing further is synced.
            if (layoutManager != null && layoutManager!!.findFirstVisibleItemPosition() == 0) {
                layoutManager!!.scrollToPositionWithOffset(1, 0)
            }
            return
        }

        // A null position means the other view has no layout manager, so nothing is synced.
        otherFirstVisibleItemPosition ?: return
        scrollToMatchingLine(
            otherLyricsView,
            otherLayoutManager,
            otherFirstVisibleItemPosition,
            otherFirstVisibleItemOffset
        )
    }

    companion object {
        /**
         * Bundle keys shared by getState and restoreState; changing one breaks restoring state
         * saved with the old key.
         */
        private const val STPK_FIRST_VISIBLE_ITEM_POS = "stpk_first_visible_item_pos"
        private const val STPK_FIRST_VISIBLE_ITEM_OFFSET = "stpk_first_visible_item_offset"
        private const val STPK_CURRENT_TEXT_SIZE = "stpk_current_text_size"
    }
}

package com.fennenex.player.letras.customviews.playersources

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.spotify.SpotifyConnection
import com.fennenex.player.letras.enums.AudioSource
import com.fennenex.player.letras.enums.AudioSource.GENERIC_INTEGRATION
import com.fennenex.player.letras.enums.AudioSource.LIBRARY
import com.fennenex.player.letras.enums.AudioSource.SPOTIFY
import com.fennenex.player.letras.enums.AudioSource.YOUTUBE
import com.fennenex.player.letras.frontend.CustomTouchListener
import com.fennenex.player.letras.frontend.mediasources.AudioSourceBaseAdapter
import com.fennenex.player.letras.frontend.mediasources.MediaAudioSourceAdapter
import com.fennenex.player.letras.frontend.mediasources.YoutubeMediaSourceAdapter
import com.fennenex.utillibrary.API.Youtube.YTSearchResult
import com.fennenex.utillibrary.CustomViews.ScrollableToolbar
import com.fennenex.utillibrary.CustomViews.ScrollableToolbarLayoutParams
import java.lang.ref.WeakReference
import unnamed.BaseAudioSourcesView
import unnamed.Dimensions
import unnamed.DurationFormatter
import coil.ImageLoader
import unnamed.SpotifyMedia2
import unnamed.TimeContentDescriptionUseCase
import unnamed.ViewUtils3
import unnamed.YoutubeMedia

class AudioSourcesView(
    context: Context,
    imageLoader: ImageLoader,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAudioSourcesView(context, attrs, defStyleAttr) {

    interface Listener {
        fun onSongSelected(audioSource: AudioSource, song: BaseSong)
        fun onSourceSelected(audioSource: AudioSource)
        fun onClosed()
    }

    var getDurationStringFromSecondsUseCase = DurationFormatter()
    var getTimeContentDescriptionUseCase = TimeContentDescriptionUseCase()
    var listener: Listener? = null

    var firstSource: AudioSource? = null
        set(value) {
            // The field is set first because currentAdapter reads firstSource. Setting it
            // afterwards would attach the other source's adapter.
            field = value
            audioSourceRecyclerView.adapter = currentAdapter
            firstSourceItem.audioSource = value
            firstSourceItem.firstSource = true
            configureSourceItems(value)
        }

    private val currentAdapter: AudioSourceBaseAdapter<BaseSong> get() = if (firstSource == YOUTUBE) youtubeAdapter else libraryAdapter

    private val youtubeAdapter = YoutubeMediaSourceAdapter(context, imageLoader, getDurationStringFromSecondsUseCase, getTimeContentDescriptionUseCase)
    private val libraryAdapter = MediaAudioSourceAdapter(context)

    private val scrollableToolbar: ScrollableToolbar
    private val transparentHeader: View
    private val whiteBackground: View
    private val indicator: View
    private val title: TextView
    private val header: ViewGroup
    private val firstSourceItem: AudioSourceItemView
    private val youtubeSourceItem: AudioSourceItemView
    private val spotifySourceItem: AudioSourceItemView
    private val librarySourceItem: AudioSourceItemView
    private val audioSourceRecyclerView: RecyclerView
    private val otherSourcesContainer: LinearLayout
    private val touchableView: View
    private val topToBottomShadow: View
    private val bottomToTopShadow: View
    private val recyclerViewGrayBackground: View

    private val whiteBackgroundHeight: Int
    private val selectedSectionHeight: Int

    private var isPreDrawPending = false

    init {
        whiteBackgroundHeight = context.resources.getDimensionPixelOffset(R.dimen.audio_source_view_white_background_height)
        selectedSectionHeight = context.resources.getDimensionPixelOffset(R.dimen.audio_source_item_section_height_selected)

        View.inflate(context, R.layout.audio_sources_view, this)

        // In the layout editor the adapters get no listeners. The views below are still looked up
        // so the preview renders.
        if (!isInEditMode) {
            // Each callback binds the adapter it was registered on, not currentAdapter.
            youtubeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = bindAdapter(youtubeAdapter)
            })

            libraryAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = bindAdapter(libraryAdapter)
            })

            youtubeAdapter.setClickListener(object : YoutubeMediaSourceAdapter.OnSongClickListener {
                override fun onSongClicked(item: BaseSong) {
                    firstSource?.let { listener?.onSongSelected(it, item) }
                }
            })

            libraryAdapter.listener = (object : MediaAudioSourceAdapter.OnSongClickListener {
                override fun onSongClick(song: BaseSong) {
                    firstSource?.let { listener?.onSongSelected(it, song) }
                }
            })
        }

        scrollableToolbar = findViewById(R.id.scrollable_toolbar)
        transparentHeader = findViewById(R.id.transparent_header)
        whiteBackground = findViewById(R.id.white_background)
        indicator = findViewById(R.id.indicator)
        title = findViewById(R.id.title)
        header = findViewById(R.id.header)
        firstSourceItem = findViewById(R.id.first_source)
        youtubeSourceItem = findViewById(R.id.youtube_source)
        spotifySourceItem = findViewById(R.id.spotify_source)
        librarySourceItem = findViewById(R.id.library_source)
        audioSourceRecyclerView = findViewById(R.id.audio_source_recycler_view)
        otherSourcesContainer = findViewById(R.id.other_sources_container)
        touchableView = findViewById(R.id.touchable_view)
        topToBottomShadow = findViewById(R.id.top_to_bottom_shadow)
        bottomToTopShadow = findViewById(R.id.bottom_to_top_shadow)
        recyclerViewGrayBackground = findViewById(R.id.recycler_view_gray_background)
        // These views must be looked up after the inflate above, or findViewById finds nothing.
        touchableView.setOnTouchListener(createTouchListener())
        transparentHeader.setOnTouchListener(createHeaderTouchListener())

        val dimensions = Dimensions(context)
        val headerHeight = computeAvailableHeight(dimensions)
        transparentHeader.layoutParams.height = headerHeight
        setupRecycler()
        updateFirstSourceLayout(headerHeight)
        selectFirstSource()
        // The starting offset equals the header plus the white background. It matches the first
        // source's bottom before any scroll, which the translated listener keeps in sync from then
        // on.
        layoutGrayBackground(headerHeight)

        context.packageManager.apply {
            hideSpotifyIfUnsupported(this)
        }
    }

    private fun syncFirstSourceTranslation(view: View, newTranslation: Float, fullyScrolled: Int) {
        if (view == firstSourceItem) {
            // The background follows the first source's bottom edge, offset by its current
            // translation.
            recyclerViewGrayBackground.translationY = newTranslation + view.bottom
        }
    }

    private fun getAnimatorWithoutTransparentHeader(): ScrollableToolbar.ScrollableToolbarAnimator {
        return ScrollableToolbar.ScrollableToolbarAnimator { view, progress -> applyTranslation(view, progress) }
    }

    /**
     * Returns the view under the touch: the [transparentHeader], the [otherSourcesContainer]
     * or, otherwise, the [audioSourceRecyclerView].
     */
    private fun findTouchedView(event: MotionEvent): View {
        val touchedX = event.x.toInt()
        val touchedY = event.y.toInt()

        return when {
            // The header is tested first, so it wins where the bounds overlap. Anything outside
            // both views goes to the list.
            ViewUtils3.getBoundsRect(transparentHeader).contains(touchedX, touchedY) -> transparentHeader
            ViewUtils3.getBoundsRect(otherSourcesContainer).contains(touchedX, touchedY) -> otherSourcesContainer
            else -> audioSourceRecyclerView
        }
    }

    /**
     * Returns the [mainVersionSong] unless the [originalSong] is already a Spotify song or there is
     * no main version, in which case the [originalSong] is returned.
     */
    private fun pickSpotifySong(originalSong: BaseSong?, mainVersionSong: BaseSong?): BaseSong? {
        // A song that is already a Spotify song keeps priority over the main version.
        return if (originalSong !is SpotifyMedia2 && mainVersionSong != null) mainVersionSong else originalSong
    }

    /**
     * Prefers a song built from the [originalSongYoutubeResult]; falls back to the [originalSong].
     */
    private fun pickYoutubeSong(originalSongYoutubeResult: YTSearchResult?, originalSong: BaseSong?): BaseSong? {
        return if (originalSongYoutubeResult != null) YoutubeMedia(originalSongYoutubeResult) else originalSong
    }

    /**
     * The height left for the transparent header once the source sections, the white background
     * and the result items are taken out of the screen. Never negative.
     */
    private fun computeAvailableHeight(screen: Dimensions): Int {
        return context.resources.run {
            // Example: a 2000 screen minus an 80 status bar, two 200 sections, a 300 white
            // background and 600 for result items leaves 620. A screen that is too short gives 0,
            // which switches updateFirstSourceLayout to the animator without a header.
            Math.max(screen.screenHeight - screen.statusBarHeight
                - getDimensionPixelOffset(R.dimen.audio_source_item_section_height)
                - getDimensionPixelOffset(R.dimen.audio_source_item_section_height)
                - getDimensionPixelOffset(R.dimen.audio_source_view_white_background_height)
                - getDimensionPixelOffset(R.dimen.audio_source_result_items_height), 0)
        }
    }

    /**
     * Hides the Spotify source when the device doesn't support it.
     */
    private fun hideSpotifyIfUnsupported(manager: PackageManager) {
        // Spotify is offered only when the app is installed. Its item is hidden once, here, and
        // nothing in this class shows it again.
        if (!DeviceInformation().isSpotifyInstalled(manager)) spotifySourceItem.visibility = View.GONE
    }

    /**
     * Sets the scroll step and the animator of the first source [AudioSourceItemView], based on the
     * transparent [headerHeight].
     */
    private fun updateFirstSourceLayout(headerHeight: Int) {
        val resources = context.resources
        val scrollerViewFillerHeight = resources.getDimensionPixelOffset(R.dimen.audio_source_view_white_background_height)
        val firstSourceSelectedHeight = resources.getDimensionPixelOffset(R.dimen.audio_source_item_section_height_selected)

        val stepHeight: Float
        val animator: ScrollableToolbar.ScrollableToolbarAnimator

        if (headerHeight == 0) {
            // With no header height left, one step covers the white background shrinking to the
            // selected section height, for example 300 - 120 = 180.
            stepHeight = (scrollerViewFillerHeight - firstSourceSelectedHeight).toFloat()
            animator = getAnimatorWithoutTransparentHeader()
        } else {
            // Example: a header of 620 gives a step of 310. With a white background of 300 and a
            // selected section of 120, maxStep is (920 - 120) / 310, about 2.58.
            stepHeight = headerHeight / 2.toFloat()
            val maxHeightAllowed = scrollerViewFillerHeight + headerHeight
            animator = createAnimator((maxHeightAllowed - firstSourceSelectedHeight) / stepHeight)
        }

        (firstSourceItem.layoutParams as ScrollableToolbarLayoutParams).cachedDistance = stepHeight
        scrollableToolbar.setChildAnimator(firstSourceItem, animator)
    }

    /**
     * Setting the first source as selected, so it will have a different background and be highlighted.
     */
    private fun selectFirstSource() {
        firstSourceItem.isSelected = true
    }

    /**
     * Places the recycler view gray background below the header and the white background.
     */
    private fun layoutGrayBackground(headerHeight: Int) {
        val scrollerViewFillerHeight = context.resources.getDimensionPixelOffset(R.dimen.audio_source_view_white_background_height)
        val translation = headerHeight + scrollerViewFillerHeight
        recyclerViewGrayBackground.translationY = translation.toFloat()

        // Keeps the gray background right below the first source while the toolbar translates.
        scrollableToolbar.setOnTranslatedListener { view, newTranslation, fullyScrolled -> syncFirstSourceTranslation(view, newTranslation, fullyScrolled) }
    }

    /**
     * The recycler view starts hidden; it is shown once its spacer is computed in [attachPreDrawListener].
     */
    private fun setupRecycler() {
        audioSourceRecyclerView.apply {
            // The list starts at alpha 0, so it never shows before attachPreDrawListener has sized
            // the spacer.
            alpha = 0f
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AudioSourcesView.context)
        }
    }

    private fun hideRecycler() {
        scrollableToolbar.clearDependentRecyclerView()
        // Setting alpha back to 0 pairs with the cleared recycler view, so the list stays hidden
        // until it is bound again.
        audioSourceRecyclerView.alpha = 0f
    }

    /**
     * Called when the [adapter]'s data changes, to bind it to the [scrollableToolbar] after the next layout.
     */
    private fun bindAdapter(adapter: AudioSourceBaseAdapter<BaseSong>) = attachPreDrawListener(adapter)

    /**
     * The view is dismissed when the ratio of [originalPosition] to [currentPosition] is at most 0.75
     * and the recycler view is scrolled to the top.
     */
    private fun shouldDismiss(originalPosition: Float, currentPosition: Float): Boolean {
        val firstVisiblePosition = audioSourceRecyclerView.computeVerticalScrollOffset()
        // Example: a down at raw Y 300 released at 400 gives 0.75 and dismisses; released at 390
        // gives about 0.77 and springs back. A current position of 0 gives infinity, or NaN when
        // both are 0, and neither ever dismisses.
        val progress = originalPosition / currentPosition
        return progress <= .75f && firstVisiblePosition == 0
    }

    /**
     * Shows the results of the first [source]: updates the [firstSourceItem], hides the recycler
     * view and hands the remaining songs, the info view and the selected song to the current adapter.
     */
    private fun showSourceResults(
        source: AudioSource,
        originalSong: BaseSong,
        mainVersionSong: BaseSong?,
        list: List<BaseSong>?,
        result: YTSearchResult?,
        state: AudioSourceItemView.State,
    ) {
        val videoSelectedSong = resolveSongForSource(source, originalSong, mainVersionSong, result)
        // With no connection the count is 0. A null list counts as 1, the song shown in the first
        // item.
        val totalResults = if (state != AudioSourceItemView.State.NO_INTERNET_CONNECTION) {
            list?.size ?: 1
        } else {
            0
        }
        firstSourceItem.showState(AudioSourceItemView.State.FIRST_AUDIO_SOURCE, videoSelectedSong, totalResults)
        // This has to run before the adapter gets new items. It clears the toolbar's dependent
        // recycler view, and without that attachPreDrawListener returns early and the list stays
        // at alpha 0.
        hideRecycler()
        // The original song is already shown in the first item, so it is taken out of the list by
        // searchableId.
        val onlyRestOfResults = list?.filter { it.searchableId != originalSong.searchableId } ?: emptyList()
        currentAdapter.apply {
            setItems(onlyRestOfResults)
            infoView = AudioSourceBaseAdapter.InfoView.toInfoView(state, totalResults)
            // With no connection, the selected song is left as it was.
            if (state != AudioSourceItemView.State.NO_INTERNET_CONNECTION) selectedSong = videoSelectedSong
        }
    }

    /**
     * On the next pre-draw, computes the spacer height of the [adapter], binds the recycler view to
     * the [scrollableToolbar] and shows it. Nothing is done while a request is pending or while the
     * toolbar already has a recycler view.
     */
    private fun attachPreDrawListener(adapter: AudioSourceBaseAdapter<BaseSong>) {
        // The first check keeps a second pre-draw listener from being queued. The second means
        // that once a list is bound, nothing rebinds until hideRecycler clears the toolbar's
        // dependent recycler view.
        if (isPreDrawPending || scrollableToolbar.dependentRecyclerView != null) return
        isPreDrawPending = true
        audioSourceRecyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so it runs once per request. Returning false
                // below skips this frame's draw, so the list is never drawn before its spacer and
                // alpha are set.
                audioSourceRecyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                val safeSpacerViewHeight = getSafeSpacerViewHeight(audioSourceRecyclerView)
                // The pending flag is reset, but nothing retries on its own; the next bindAdapter
                // call tries again.
                if (safeSpacerViewHeight < 0) {
                    isPreDrawPending = false
                    return false
                }
                audioSourceRecyclerView.alpha = 1F
                scrollableToolbar.setDependentRecyclerView(audioSourceRecyclerView)
                scrollableToolbar.fillerHeader.setBackgroundColor(Color.TRANSPARENT)
                // The spacer height is set before notifyItemsChanged, so the rebind lays out the
                // spacer with its new height.
                adapter.spacerHeight = safeSpacerViewHeight
                adapter.notifyDataSetChanged()
                isPreDrawPending = false
                return false
            }

            /** Returns -1 when nothing is laid out yet, 0 when the list already scrolls. */
            private fun getSafeSpacerViewHeight(recyclerView: RecyclerView): Int {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (firstPosition < 0 || lastPosition < 0) return -1
                val firstChild = layoutManager.findViewByPosition(firstPosition)
                val lastChild = layoutManager.findViewByPosition(lastPosition) ?: return -1
                val firstItemVisible = firstPosition == 0 && firstChild === recyclerView.getChildAt(0)
                val lastItemVisibleIsTheSpacerView = lastChild === adapter.spacerView
                // If the first child isn't the first one shown, or the last shown child isn't the
                // spacer, the items already fill the list and no spacer height is needed.
                val greaterHeight = !firstItemVisible || !lastItemVisibleIsTheSpacerView
                // Example: a list 1000 tall whose last child ends at 700, with a current spacer of
                // 100 and a selected section of 120, gives 1000 - (600 + 120) = 280. The result is
                // clamped at 0.
                val spacerViewHeightSafe = Math.max(0, recyclerView.height - (((lastChild.bottom - adapter.spacerHeight)) + recyclerView.context.resources.getDimensionPixelOffset(R.dimen.audio_source_item_section_height_selected)))
                return if (greaterHeight) 0 else spacerViewHeightSafe
            }
        })
    }

    private fun showPremiumRequired(song: BaseSong?, list: List<BaseSong>?) {
        spotifySourceItem.showState(AudioSourceItemView.State.AUDIO_SOURCE_PREMIUM_REQUIRED, song ?: list?.firstOrNull())
    }

    /**
     * Updates the item of [audioSource] with [state].
     *
     *  1) If [audioSource] is the [firstSource] and the state isn't
     *     [AudioSourceItemView.State.SEARCHING], its results are shown in the list;
     *  2) If a Spotify song was found and the Spotify account isn't premium,
     *     [AudioSourceItemView.State.AUDIO_SOURCE_PREMIUM_REQUIRED] is shown;
     *  3) Otherwise the item of [audioSource] shows [state].
     */
    fun showSourceState(
        audioSource: AudioSource,
        originalSong: BaseSong,
        mainVersionSong: BaseSong?,
        list: List<BaseSong>?,
        result: YTSearchResult?,
        state: AudioSourceItemView.State,
    ) {
        val context = context
        // The result is passed on as the main version song, so showSourceResults picks from an
        // already resolved song.
        val videoSelectedSong = resolveMainVersionSong(audioSource, list, mainVersionSong, result)
        val isLoading = state == AudioSourceItemView.State.SEARCHING
        val isTheCurrentFirstSource = audioSource == firstSource && !isLoading
        val isPremium = SpotifyConnection.getInstance(context).isPremium()
        val isSpotifyAndPremiumRequired =
            (state == AudioSourceItemView.State.FOUND && audioSource == AudioSource.SPOTIFY && !isPremium)

        when {
            isTheCurrentFirstSource -> showSourceResults(audioSource, originalSong, videoSelectedSong, list, result, state)
            isSpotifyAndPremiumRequired -> showPremiumRequired(videoSelectedSong, list)
            else -> {
                val view: AudioSourceItemView? =
                    when (audioSource) {
                        YOUTUBE -> youtubeSourceItem
                        LIBRARY -> librarySourceItem
                        SPOTIFY -> spotifySourceItem
                        GENERIC_INTEGRATION -> null
                    }
                view?.showState(state, videoSelectedSong)
            }
        }
    }

    /**
     * Sets up the source items and hides the one of the first [source].
     */
    private fun configureSourceItems(source: AudioSource?) {
        youtubeSourceItem.audioSource = YOUTUBE
        spotifySourceItem.audioSource = SPOTIFY
        librarySourceItem.audioSource = LIBRARY

        // Each call creates new listener objects, which replace the old ones on every firstSource
        // change.
        youtubeSourceItem.listener = createItemListener()
        spotifySourceItem.listener = createItemListener()
        librarySourceItem.listener = createItemListener()

        when (source) {
            // The first source is already shown in the first item, so its own item is hidden.
            // Items hidden by an earlier value are not shown again here.
            YOUTUBE -> youtubeSourceItem.visibility = GONE
            SPOTIFY -> spotifySourceItem.visibility = GONE
            LIBRARY -> librarySourceItem.visibility = GONE
            else -> {}
        }
    }

    /**
     * Passes [visible] on to the [currentAdapter].
     */
    fun setLoadingVisible(visible: Boolean) {
        currentAdapter.expanded = visible
    }

    /**
     * Moves the [otherSourcesContainer] and the [bottomToTopShadow] down by their share of
     * [transparentProgress] and fades out the shadow, the [indicator] and the [title].
     */
    private fun applyCollapseProgress(transparentProgress: Float) {
        val progressMax = 1F - transparentProgress
        // Example: a container 400 tall at a progress of 0.25 moves down 100, and the shadow,
        // indicator and title fade to 0.75.
        otherSourcesContainer.translationY = otherSourcesContainer.height * transparentProgress
        bottomToTopShadow.translationY = otherSourcesContainer.height * transparentProgress
        bottomToTopShadow.alpha = progressMax
        indicator.alpha = progressMax
        title.alpha = progressMax
    }

    /**
     * Affects exclusively the [whiteBackground] view. Its height goes from [whiteBackgroundHeight]
     * to [selectedSectionHeight] as [progress] goes from `0` to `1`.
     */
    private fun applyWhiteBackgroundHeight(progress: Float) {
        // The + .5f rounds to the nearest pixel. Example: 300 and 120 at a progress of 0.5 give
        // 210.5, which becomes 210.
        val newHeight = (whiteBackgroundHeight - (whiteBackgroundHeight - selectedSectionHeight) * progress + .5f).toInt()
        val params = whiteBackground.layoutParams
        // The early return skips requestLayout when the rounded height hasn't changed, which
        // avoids a layout pass on every animation frame.
        if (newHeight == params.height) return
        params.height = newHeight
        whiteBackground.requestLayout()
    }

    private fun createItemListener(): AudioSourceItemView.OnSourceSelectedListener {
        return object : AudioSourceItemView.OnSourceSelectedListener {
            override fun onSongSelected(audioSource: AudioSource, song: BaseSong) {
                listener?.onSongSelected(audioSource, song)
            }

            override fun onConnectRequested(audioSource: AudioSource) {
                listener?.onSourceSelected(audioSource)
            }
        }
    }

    private fun createTouchListener(): View.OnTouchListener {
        return object : View.OnTouchListener {
            /** Raw Y of the down event. */
            var downY = 0F
            /** Raw Y from which the view is being dragged. */
            var lastDown = 0F
            /** The view under the down event, which receives the forwarded events. */
            var touchedView: WeakReference<View>? = null

            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) return false

                var reDispatchYTranslation = false
                val rawY = event.rawY

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchedView = WeakReference(findTouchedView(event))
                        downY = rawY
                        lastDown = downY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (lastDown < rawY) {
                            // Dragging down: the whole view follows only while the list is at its top.
                            val firstItemVisible = audioSourceRecyclerView.computeVerticalScrollOffset() == 0
                            if (firstItemVisible) {
                                reDispatchYTranslation = true
                                // The translation is measured from lastDown, not downY, so a drag
                                // that began while the list was scrolled starts from where the
                                // list reached its top.
                                translationY = rawY - lastDown
                            } else {
                                // While the list is still scrolled, the drag origin moves with the
                                // finger, so the view doesn't jump once the list reaches its top.
                                lastDown = rawY
                            }
                        } else {
                            // Any upward move snaps the view back to its resting position.
                            y = 0F
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // downY is used, not lastDown, so the whole gesture decides the dismissal.
                        if (shouldDismiss(downY, rawY)) {
                            listener?.onClosed()
                        } else {
                            animate().apply {
                                duration = 200L
                                translationY(0F)
                            }
                        }
                    }
                }

                // Forwards single-pointer events to the touched view; while the view is dragged it gets a cancel.
                if (event.pointerCount == 1) {
                    touchedView?.get()?.apply {
                        val downTime = event.downTime
                        val eventTime = event.eventTime
                        val metaState = event.metaState

                        // While the whole view follows the finger, the touched child gets a cancel
                        // instead of the move, so it neither scrolls nor clicks along with the
                        // drag.
                        val rawEventAction = MotionEvent.ACTION_CANCEL.takeIf { reDispatchYTranslation } ?: event.action
                        // The Y position is shifted by the child's top to put it in that child's
                        // coordinates. X is passed through unchanged.
                        val newEventY = event.y - top
                        val newEvent = MotionEvent.obtain(downTime, eventTime, rawEventAction, event.x, newEventY, metaState)
                        dispatchTouchEvent(newEvent)
                    }
                }
                // Every event is consumed, including multi-pointer ones, which are not forwarded.
                return true
            }
        }
    }

    /**
     * Touch listener of the [transparentHeader]: a touch outside of it closes the view, and every
     * touch is also passed on to the [audioSourceRecyclerView].
     */
    private fun createHeaderTouchListener(): CustomTouchListener {
        return object : CustomTouchListener() {
            override fun onClick(v: View, isInsideView: Boolean) {
                if (!isInsideView) {
                    listener?.onClosed()
                }
            }

            override fun onBeforeTouch(v: View, event: MotionEvent) {
                // The list also sees touches on the header, so a drag that starts over the header
                // still moves the list.
                audioSourceRecyclerView.onTouchEvent(event)
            }
        }
    }

    /**
     * Creates the animator of the [firstSourceItem] for a visible transparent header.
     *
     * @param maxStep   the progress at which the white background reaches its final height
     * @return          the requested animator for the [firstSourceItem]
     */
    private fun createAnimator(maxStep: Float): ScrollableToolbar.ScrollableToolbarAnimator {
        return ScrollableToolbar.ScrollableToolbarAnimator { view, progress -> applyExpandProgress(maxStep, view, progress) }
    }

    /**
     * Animation used without a transparent header: the [topToBottomShadow] follows the
     * [firstSourceItem] and [progress] drives both the collapse and the white background height.
     */
    private fun applyTranslation(view: View, progress: Float) {
        topToBottomShadow.translationY = firstSourceItem.translationY
        applyCollapseProgress(progress)
        applyWhiteBackgroundHeight(progress)
    }

    /**
     * Animation used with a transparent header. The [topToBottomShadow] follows the [firstSourceItem].
     * Below `1` nothing else changes, from `1` to `2` the other sources collapse, and from `2` to
     * [maxStep] the white background shrinks.
     */
    private fun applyExpandProgress(maxStep: Float, view: View, progress: Float) {
        topToBottomShadow.translationY = firstSourceItem.translationY
        // Below 1, the header scrolls away alone. From 1 to 2, the other sources collapse. Past 2,
        // the white background shrinks.
        if (progress >= 1 && progress < 2) {
            val internProgress = (progress - 1F) / 1
            applyCollapseProgress(internProgress)
            applyWhiteBackgroundHeight(0F)
        } else if (progress < 1F) {
            applyWhiteBackgroundHeight(0F)
            applyCollapseProgress(0F)
        } else {
            // maxStep works out to 2 + 2 * (white background - selected section) / header height.
            // This range therefore relies on the white background being taller than the selected
            // section. Example: with maxStep 2.58, a progress of 2.29 gives 0.5.
            applyWhiteBackgroundHeight((progress - 2F) / (maxStep - 2F))
            applyCollapseProgress(1F)
        }
    }

    /**
     * Returns the [mainVersionSong]; without one, a song from the [originalSongYoutubeResult] for
     * YouTube, else the first of [songs].
     */
    private fun resolveMainVersionSong(audioSource: AudioSource, songs: List<BaseSong>?, mainVersionSong: BaseSong?, originalSongYoutubeResult: YTSearchResult?): BaseSong? {
        val isYoutube = audioSource == YOUTUBE
        return when {
            mainVersionSong != null -> mainVersionSong
            isYoutube && originalSongYoutubeResult != null -> YoutubeMedia(originalSongYoutubeResult)
            else -> songs?.firstOrNull()
        }
    }

    /**
     * Picks the song shown in the [firstSourceItem] for the given [audioSource].
     */
    private fun resolveSongForSource(
        audioSource: AudioSource,
        originalSong: BaseSong?,
        mainVersionSong: BaseSong?,
        originalSongYoutubeResult: YTSearchResult?,
    ): BaseSong? {
        return when (audioSource) {
            YOUTUBE -> pickYoutubeSong(originalSongYoutubeResult, originalSong)
            LIBRARY -> pickLibrarySong(originalSong)
            SPOTIFY -> pickSpotifySong(originalSong, mainVersionSong)
            GENERIC_INTEGRATION -> pickGenericSong(mainVersionSong, originalSong)
        }
    }

    private fun pickGenericSong(mainVersionSong: BaseSong?, originalSong: BaseSong?) = mainVersionSong ?: originalSong

    private fun pickLibrarySong(originalSong: BaseSong?) = originalSong

    companion object
}

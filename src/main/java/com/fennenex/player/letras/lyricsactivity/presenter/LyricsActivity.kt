/*
 * Runs the lyrics screen around a LyricsActivitySongController. The controller decides which song
 * is shown and calls back through onShowingSongChanged, onShowingStateChanged and onModeChanged.
 * The screen then loads that song's lyrics through LyricsLoadingCenter and falls back to a name
 * search with SongSearcher. Each outcome ends in applyPageMode, which stores pageMode and switches
 * the visible view (pager, landscape view, loading, meaning or an info page). Sheets and option
 * screens report back through onActivityResult and the footer listeners wired in onCreate. Late
 * load and search results are dropped once another song is shown or the screen is destroyed.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Bundle
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.fragments.bottomsheets.SubtitleSettingsBottomSheetFragment
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.playlist.CurrentPlaylistActivity
import com.fennenex.player.letras.activities.OtherVideosActivity
import com.fennenex.player.letras.activities.bottomactionsheets.AddSongsToAPlaylistBottomSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.LyricsOptionsBottomActionSheetActivity
import com.fennenex.player.letras.activities.bottomactionsheets.OtherSongVersionsActivity
import com.fennenex.player.letras.backend.ShareManager
import com.fennenex.player.letras.backend.bottomactionsheets.AddSongsToAPlaylistDefaultCallbackActions
import com.fennenex.player.letras.backend.models.media.local.LocalSong
import com.fennenex.player.letras.customviews.player.FullPlayerFragment
import com.fennenex.player.letras.backend.RateLetrasPopUpPresenter
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.TranslationLanguageManager
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.activities.search.SearchActivity
import com.fennenex.player.letras.backend.api.LyricsLoadingCenter
import com.fennenex.player.letras.backend.api.SongSearcher
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.models.ParcelableSong
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Song
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.backend.player.playerloader.PlayerLoader
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.lyricsactivity.domain.LyricsActivityLifecycleObserver
import com.fennenex.player.letras.lyricsactivity.entity.InitialConfig
import com.fennenex.player.letras.lyricsactivity.entity.PageMode
import com.fennenex.player.letras.lyricsactivity.entity.PlayerVisibilityState
import com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.event.AutoScrollOptionClickActionEvent
import com.fennenex.player.letras.lyricsactivity.presenter.automaticscroll.viewmodel.AutomaticLyricsScrollViewModel
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsHeaderView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsInfoView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsLanguageButtonsView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsMeaningView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsPagerView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsVideoView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsViewType
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsFloatingFooterView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsSelectionContextualView
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.LyricsTextSizeChanger
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.MultipleButtonsView
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivitySongController
import com.fennenex.player.letras.lyricsactivity.presenter.viewmodels.LyricsActivityViewModel
import com.fennenex.player.letras.subscription.presenter.analytics.param.LetrasInAppPurchaseSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import unnamed.Snackbar2.Toaster
import unnamed.ActionOverflowMenu
import unnamed.AnalyticsPage
import unnamed.AutoLyricsScrollState
import unnamed.AutomaticLyricsScrollControllerView
import unnamed.LyricsOriginalViewModeMenuView
import unnamed.LyricsTranslationPopup
import unnamed.LyricsTranslationPopupShownEvent
import unnamed.LyricsTranslationViewModeMenuView
import unnamed.LyricsVideoFragment
import unnamed.LyricsViewState
import unnamed.LyricsSongState
import unnamed.PlayerIntent
import unnamed.PlaylistActionSource
import unnamed.RedirectHelper
import unnamed.SongActionResultHandler
import unnamed.TextSizeUseCase
import unnamed.UserDefaultAudioSourceRepository
import unnamed.AudioSourceBottomSheetFragment
import com.fennenex.player.letras.enums.AudioSource
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter.DefaultAudioSourceConfirmView
import kotlin.jvm.internal.Ref

/**
 * The lyrics screen: header, lyrics pager (original and translation pages), landscape lyrics, info
 * pages, meaning, the song's video and the floating footers. The song to show comes from the song
 * controller (the intent's InitialConfig, the player or another player); the pieces in this
 * package act on it through the members below.
 */
class LyricsActivity : Hilt_LyricsActivity(), LyricsActivitySongController.Listener, LyricsActivitySongController.ControllerProvider {

    /**
     * The request codes tell apart the results of the screens this activity starts, in
     * onActivityResult. As a companion field, startedLifecycle is shared by every instance of the
     * screen.
     */
    companion object {
        const val FINISH_BROADCAST_ACTION = "com.fennenex.player.letras.lyricsactivity.FINISH"
        const val EXTRA_INITIAL_CONFIG = "lyrics_initial_config"
        private const val FULL_PLAYER_TAG = "full_player"
        private const val OPTIONS_REQUEST_CODE = 1000
        private const val ADD_TO_PLAYLIST_REQUEST_CODE = 1001
        private const val OTHER_VERSIONS_REQUEST_CODE = 1002
        private const val QUEUE_REQUEST_CODE = 1003
        private const val OTHER_VIDEOS_REQUEST_CODE = 1004
        /**
         * Kept in the companion so a new screen's onStart can take the shared observer off the
         * previous screen's lifecycle.
         */
        private var startedLifecycle: Lifecycle? = null
    }

    lateinit var appBarShadow: View
    lateinit var topBannerContainer: View
    lateinit var topBannerCloseButton: View
    lateinit var playerContainer: View
    lateinit var landscapeLyricsView: LyricsView
    lateinit var lyricsPagerView: LyricsPagerView
    lateinit var lyricsVideoView: LyricsVideoView
    lateinit var lyricsVideoViewShadow: View
    lateinit var lyricsHeaderView: LyricsHeaderView
    private lateinit var lyricsInfoView: LyricsInfoView
    private lateinit var lyricsMeaningView: LyricsMeaningView
    private lateinit var loadingView: View
    private lateinit var floatingFooterView: LyricsFloatingFooterView

    var playerVisibilityState = PlayerVisibilityState.UNDEFINED
    /**
     * Only applyPageMode writes it; onBackPressed, the info view's tap handler and
     * forwardLoadVideo read it.
     */
    var pageMode: PageMode = PageMode.LOADING
        private set
    /**
     * Replaced with a fresh LyricsSongState on each song or showing-state change, or through
     * updateSongState. Load callbacks keep the state that was current when they started.
     */
    var lyricsSongState: LyricsSongState = LyricsSongState.defaultInstance
        private set
    val isPortrait: Boolean
        get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    /**
     * True only in YouTube video mode; without a facade it is false.
     */
    val isVideoAutoPlayEnabled: Boolean
        get() = facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO

    /** Drags on the header while the video shows do not reach the lyrics below. */
    val headerTouchListener = View.OnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }

    private val viewModel: LyricsActivityViewModel by viewModels()
    private val autoScrollViewModel: AutomaticLyricsScrollViewModel by viewModels()
    /**
     * Built in onCreate after the views and listeners are set up, and before applyIntent hands it
     * the initial config.
     */
    private lateinit var songController: LyricsActivitySongController
    private lateinit var textSizeUseCase: TextSizeUseCase
    /**
     * The song on screen. whileShowing compares object identity with it to drop late results, so
     * an equal but different object also makes them stale.
     */
    private var showingSong: BaseSong? = null
    /** The song whose video's subtitles are loaded. */
    private var videoSong: BaseSong? = null
    /**
     * Lazy, so the repository is built on first use, when the activity already has a context.
     */
    private val defaultAudioSourceRepository by lazy { UserDefaultAudioSourceRepository(this) }
    /**
     * Only one lyrics load is kept: loadLyrics cancels the previous request, and onDestroy cancels
     * the last one.
     */
    private var lyricsRequest: LyricsLoadingCenter.LyricsRequest? = null
    private val songSearcher = SongSearcher()
    /**
     * Set by showNotFound and read by forwardPageMode when it builds the not-found page, so the
     * list must be stored before that page mode is applied.
     */
    private var suggestions: List<BaseSong> = emptyList()
    private var translationSheet: BottomSheetDialog? = null
    private var actionOverflowMenu: ActionOverflowMenu? = null
    private var playerVisibilityFraction = 1f
    /**
     * Stays SEARCH unless an initial config supplies another value. It is sent with each song hit
     * and passed to the song action handler.
     */
    private var lyricsSourceAction = AnalyticsMgrCommon.LyricsSourceAction.SEARCH
    /** The path of a translation link's song: it opens on its translation once its lyrics are shown. */
    private var translationSongPath: String? = null

    /**
     * Any broadcast with FINISH_BROADCAST_ACTION closes this screen. It is registered with
     * RECEIVER_NOT_EXPORTED, so other apps' broadcasts do not reach it.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    override fun getAnalyticsPage(): AnalyticsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit view fields are assigned right after setContentView; every set-up call
        // below uses them.
        setContentView(R.layout.activity_lyrics)
        appBarShadow = findViewById(R.id.app_bar_shadow)
        topBannerContainer = findViewById(R.id.top_banner_container)
        topBannerCloseButton = findViewById(R.id.top_banner_close_button)
        playerContainer = findViewById(R.id.player_container)
        landscapeLyricsView = findViewById(R.id.landscape_lyrics_view)
        lyricsPagerView = findViewById(R.id.lyrics_pager_view)
        lyricsVideoView = findViewById(R.id.lyrics_video_view)
        lyricsVideoViewShadow = findViewById(R.id.lyrics_video_view_shadow)
        lyricsHeaderView = findViewById(R.id.lyrics_header_view)
        lyricsInfoView = findViewById(R.id.lyrics_info_view)
        lyricsMeaningView = findViewById(R.id.lyrics_meaning_view)
        loadingView = findViewById(R.id.lyrics_loading)
        floatingFooterView = findViewById(R.id.lyrics_floating_footer_view)
        textSizeUseCase = TextSizeUseCase(this)
        topBannerCloseButton.setOnClickListener { topBannerContainer.visibility = View.GONE }
        findViewById<View>(R.id.lyrics_overflow_button)?.setOnClickListener { showOverflowMenu(it) }

        // A tap on the info view retries only on the offline and not-saved pages; on other pages
        // it does nothing.
        lyricsInfoView.setOnClickListener {
            if (pageMode == PageMode.OFFLINE || pageMode == PageMode.LYRICS_NOT_SAVED) reloadLyrics()
        }
        setUpHeader()
        setUpFullPlayer()
        setUpFooters()
        setUpAutomaticScroll()
        ContextCompat.registerReceiver(this, finishReceiver, IntentFilter(FINISH_BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)

        // Gives the controller a live view of isFinishing, read again each time it asks, instead
        // of a value captured now.
        val finishing = object : LyricsActivitySongController.ActivityFinishingProvider {
            override val isFinishing: Boolean
                get() = this@LyricsActivity.isFinishing
        }
        songController = LyricsActivitySongController(this, finishing, this, defaultAudioSourceRepository)
        // The listener is added before applyIntent, so callbacks raised while the initial config
        // is applied reach this screen.
        songController.addListener(this)
        applyIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so later getIntent calls see the new intent; then the same path as
        // onCreate runs.
        setIntent(intent)
        applyIntent(intent)
    }

    /**
     * A pending player task (deep links, notifications) is loaded once the player service is
     * there; the initial config picks the song to show.
     */
    private fun applyIntent(intent: Intent) {
        // A player task runs only once the player service is available. The song to show is chosen
        // separately, from the config below.
        val task = PlayerIntent.takeTask(intent)?.also { task ->
            PlayerMediaBridge.getInstance().whenServiceAvailable(PlayerServiceListener(task, this))
        }
        val config: InitialConfig? = intent.getParcelableExtra(EXTRA_INITIAL_CONFIG)
        config?.lyricsSourceAction?.let { lyricsSourceAction = it }
        // The read-mode song, converted into a Song, serves both as the song for error handling
        // and as the translation link's fallback song.
        val errorSong = config?.readModeSong?.convertIntoSong()
        // The link's song (the task's, else the read-mode song): the screen may show the song playing before it.
        translationSongPath = ((task?.firstPlaylistSong as? PlayerLoader.PlaybackSource.SongSource)?.song ?: errorSong)
            ?.takeIf { config?.isTranslation == true }?.slugPath
        // Without a config the controller is not touched and no load error is handled.
        config?.let { songController.applyInitialConfig(it) }
        // With a read-mode song, the error goes to the search-error handling for that song.
        // Without one it maps straight to a page: NO_CONNECTION to OFFLINE, SERVER_ERROR to
        // SERVER_ERROR, every other value to GENERIC_API_ERROR.
        config?.playerLoaderRetrofitError?.let { error ->
            if (errorSong != null) lifecycleScope.launch { songSearchErrorCoroutine(error, errorSong, lyricsSongState) }
            else applyPageMode(
                when (error) {
                    RetrofitError.NO_CONNECTION -> PageMode.OFFLINE
                    RetrofitError.SERVER_ERROR -> PageMode.SERVER_ERROR
                    else -> PageMode.GENERIC_API_ERROR
                }, lyricsSongState
            )
        }
    }

    /** The shared observer follows the screen last started, so an earlier screen's late stop and destroy don't count. */
    override fun onStart() {
        super.onStart()
        // Example: screen A starts, then screen B. B's onStart takes the observer off A's
        // lifecycle and adds it to B's, so A's later onStop and onDestroy never reach the
        // observer.
        startedLifecycle?.removeObserver(LyricsActivityLifecycleObserver.getSharedInstance().lifecycleObserver)
        startedLifecycle = lifecycle.also { it.addObserver(LyricsActivityLifecycleObserver.getSharedInstance().lifecycleObserver) }
    }

    override fun onResume() {
        super.onResume()
        RateLetrasPopUpPresenter.startSession()
    }

    /** The time on the lyrics and what played meanwhile decide whether the next screen offers the rate popup (one mark a session). */
    override fun onPause() {
        super.onPause()
        // The viewing mark starts only while isLyricsViewingAcquired is false. The two flags
        // record whether Spotify or YouTube mode is active, and both are false without a facade.
        if (!RateLetrasPopUpPresenter.isLyricsViewingAcquired) {
            RateLetrasPopUpPresenter.startLyricsViewing(facade?.playerMode?.isSpotifyMode == true, facade?.playerMode?.isYoutubeMode == true)
        }
    }

    override fun onStop() {
        super.onStop()
        // The stop work runs as a coroutine on the lifecycle scope, launched after super.onStop.
        lifecycleScope.launch { onStopCoroutine() }
    }

    override fun onDestroy() {
        // Releases, in this order, the receiver registered in onCreate, the pending lyrics
        // request, the controller listener and an open translation sheet, before super.
        unregisterReceiver(finishReceiver)
        lyricsRequest?.cancel()
        songController.removeListener(this)
        translationSheet?.dismiss()
        super.onDestroy()
    }

    /** Leaving the screen while the video plays keeps it in a picture-in-picture window with pause, play and next. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture applies only to YouTube video mode and not when the screen is already
        // in it; isInPipModeSafe treats an IllegalStateException as not being in PiP.
        if (facade?.playerMode != PlayerFacade.PlayerMode.YOUTUBE_VIDEO || isInPipModeSafe()) return
        // Devices without the feature leave the screen normally.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return
        // Control types 1, 2 and 3 also serve as the PendingIntent request codes, so each button
        // gets its own PendingIntent instead of replacing another's extras.
        val actions = listOf(
            pipAction(1, android.R.drawable.ic_media_pause, R.string.pause),
            pipAction(2, android.R.drawable.ic_media_play, R.string.play),
            pipAction(3, android.R.drawable.ic_media_next, R.string.lyrics_video_next)
        )
        enterPictureInPictureMode(PictureInPictureParams.Builder().setActions(actions).build())
    }

    /** A PiP button that sends PipControlsReceiver its control type. */
    private fun pipAction(controlType: Int, icon: Int, title: Int): RemoteAction {
        // setPackage keeps the broadcast inside this app; the control type travels as the
        // control_type extra.
        val intent = Intent("player_control").setPackage(packageName).putExtra("control_type", controlType)
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
        // request code, and FLAG_IMMUTABLE keeps the receiving side from changing it.
        val pending = PendingIntent.getBroadcast(this, controlType, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The title string serves as both the label and the content description.
        return RemoteAction(Icon.createWithResource(this, icon), getString(title), getString(title), pending)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The video lies under the header's toolbar strip in portrait and across the whole screen in landscape.
        (lyricsVideoView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (isPortrait) resources.getDimensionPixelSize(R.dimen.toolbar_height) else 0
        // The rest of the orientation change runs on the lifecycle scope, so it is cancelled if
        // the screen is destroyed first.
        lifecycleScope.launch { preDrawOrientation(this@LyricsActivity, facade) }
    }

    override fun onBackPressed() {
        // Back first unhighlights an active line selection. Then a dismissable footer may consume
        // the press, then the meaning or translation-not-found page returns to the original
        // lyrics. Only when none of these apply does the screen close.
        if (floatingFooterView.getCurrentDisplayingView() == LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL) lyricsPagerView.refreshLyrics()
        if (floatingFooterView.dismissCurrentFooterViewIfDismissable()) return
        if (pageMode == PageMode.MEANING || pageMode == PageMode.TRANSLATION_NOT_FOUND) {
            showOriginalLyrics()
            return
        }
        super.onBackPressed()
    }

    private fun setUpHeader() {
        // Each header button launches its work on the lifecycle scope, so that work can suspend
        // and is cancelled with the screen.
        lyricsHeaderView.setLyricsLanguageButtonsViewOnClickListener(object : LyricsLanguageButtonsView.ButtonClickListener {
            override fun onOriginalClick(v: View) {
                lifecycleScope.launch { originalLyricsButtonSuspend(this@LyricsActivity) }
            }

            override fun onTranslationClick(v: View) {
                lifecycleScope.launch { translationLyricsButtonCoroutine(v) }
            }

            override fun onMeaningClick(v: View) {
                lifecycleScope.launch { meaningButtonSuspend(this@LyricsActivity) }
            }

            override fun onOriginalCloseClick(v: View) {
                // The original chip's close button opens the view-mode menu only when romanised
                // lyrics exist; otherwise it acts as the original button.
                if (hasRomanizedLyrics()) showOriginalViewModeMenu(v)
                else lifecycleScope.launch { originalLyricsButtonSuspend(this@LyricsActivity) }
            }

            override fun onTranslationCloseClick(v: View) {
                lifecycleScope.launch { translationOptionsButtonCoroutine(v) }
            }
        })
        // The pager and the landscape view get the same saved size, so turning the device keeps
        // it.
        lyricsPagerView.setLyricsTextSize(textSizeUseCase.getTextSize())
        landscapeLyricsView.setLyricsTextSize(textSizeUseCase.getTextSize())
        lyricsPagerView.setLyricsSelectionListener(object : LyricsView.LyricsSelectionListener {
            override fun onSelectionChanged(startPosition: Int, endPosition: Int) {
                // The adapter reports the selected line counts before and after the change.
                if (endPosition > 0) {
                    // Any selection (end count above 0) shows the selection bar; a count of 0
                    // removes it.
                    floatingFooterView.enqueueFooterView(LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL)
                } else {
                    floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL)
                }
            }
        })
    }

    private fun setUpFooters() {
        floatingFooterView.defaultAudioSourceConfirmViewListener = object : DefaultAudioSourceConfirmView.DefaultAudioSourceConfirmViewListener {
            override fun onSave(audioSource: AudioSource?) {
                // A null source saves nothing, but the footer still closes.
                audioSource?.let { defaultAudioSourceRepository.setDefaultAudioSource(it) }
                floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.CHANGE_DEFAULT_PLAYER_SOURCE)
            }

            override fun onCancel() = floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.CHANGE_DEFAULT_PLAYER_SOURCE)
        }
        floatingFooterView.saveLyricsViewListener = object : MultipleButtonsView.ButtonsClickListener {
            override fun onFirstButtonClick() {
                floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
            }

            override fun onSecondButtonClick() {
                // The second button switches to the not-found page with the current song state
                // before closing the footer.
                applyPageMode(PageMode.LYRICS_NOT_FOUND, lyricsSongState)
                floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
            }

            override fun onThirdButtonClick() {
                lifecycleScope.launch { saveLyricsClick(this@LyricsActivity) }
            }
        }
        floatingFooterView.lyricsTextSizeChangerViewListener = object : LyricsTextSizeChanger.OnButtonsClickListener {
            // Live preview only: sizes picked while adjusting are applied to the views, OK saves
            // the size, and Cancel puts the saved size back.
            override fun onTextSizeChanged(textSize: Int) = applyTextSize(textSize)

            override fun onOkClicked(textSize: Int) {
                textSizeUseCase.setTextSize(textSize)
                applyTextSize(textSize)
                floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.LYRICS_TEXT_SIZE_CHANGER)
            }

            override fun onCancelClicked() {
                applyTextSize(textSizeUseCase.getTextSize())
                floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.LYRICS_TEXT_SIZE_CHANGER)
            }
        }
        floatingFooterView.lyricsSelectionContextualViewListener = object : LyricsSelectionContextualView.LyricsSelectionContextualViewListener {
            // Copy all takes the full text of the page shown, empty when no lyrics are loaded; the
            // snippet is the pager's current selection.
            override fun onCopyAll() = copyText(currentLyricsText())

            override fun onCopySnippet() = copyText(lyricsPagerView.selectedText.toString())

            override fun onShare() {
                val text = lyricsPagerView.selectedText.toString()
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // A null title leaves the chooser's heading to the system.
                startActivity(Intent.createChooser(share, null))
            }

            override fun onClose() = endLyricsSelection()
        }
        floatingFooterView.otherPlayerLyricsWarningViewListener =
            View.OnClickListener { floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.OTHER_PLAYER_LYRICS_WARNING) }
    }

    private fun setUpAutomaticScroll() {
        // Two collectors run on the lifecycle scope: this one handles one-off events, and the one
        // below passes each scroll state to both the pager and the footer controller.
        lifecycleScope.launch {
            autoScrollViewModel.events.collect { event ->
                when (event) {
                    AutoScrollOptionClickActionEvent.START_AUTO_SCROLL -> {
                        autoScrollViewModel.setScrollingState()
                        // The scrolling state is set before the controller footer is queued.
                        floatingFooterView.enqueueFooterView(LyricsFloatingFooterView.FooterView.AUTOMATIC_SCROLL)
                    }
                    AutoScrollOptionClickActionEvent.SHOW_PREMIUM_AND_SUBSCRIPTION_PAGE ->
                        SubscriptionOrShareAction(true, this@LyricsActivity, "").invoke()
                }
            }
        }
        lifecycleScope.launch {
            autoScrollViewModel.state.collect { state ->
                lyricsPagerView.setAutomaticLyricsScrollState(state)
                floatingFooterView.setAutomaticScrollControllerViewState(
                    AutoLyricsScrollState(state is LyricsViewState.Scrolling, state.speed)
                )
            }
        }
        floatingFooterView.automaticLyricsScrollViewListener = object : AutomaticLyricsScrollControllerView.Listener {
            override fun onAutoScrollStarted() = autoScrollViewModel.setScrollingState()

            override fun onAutoScrollSpeedChanged(scrollSpeed: Float) = autoScrollViewModel.onSpeedChanged(scrollSpeed)

            override fun onAutoScrollStopped() {
                // Stopping from the controller sets the idle state and removes its footer.
                // Starting or changing speed leaves the footer in place.
                autoScrollViewModel.setIdleState()
                floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.AUTOMATIC_SCROLL)
            }
        }
    }

    /** The player under the lyrics (the header shows the song): seek bar, controls, the queue and the options. */
    private fun setUpFullPlayer() {
        // Looks the fragment up by tag first, so a recreated activity reuses the restored player
        // instead of adding a second one. Only a new fragment is committed into player_container.
        val player = supportFragmentManager.findFragmentByTag(FULL_PLAYER_TAG) as? FullPlayerFragment
            ?: FullPlayerFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.player_container, it, FULL_PLAYER_TAG).commit()
            }
        // The button listener is set every time, on a found fragment as well as on a new one.
        player.setButtonListener(object : FullPlayerFragment.PlayerActionListener {
            override fun onPlaylistButton() = startActivityForResult(Intent(this@LyricsActivity, CurrentPlaylistActivity::class.java), QUEUE_REQUEST_CODE)

            override fun onOptionsButton() = showOverflowMenu(playerContainer)

            override fun onPlayerSourceButton() = showAudioSources()
        })
    }

    /**
     * The audio-source sheet for the song playing (in read mode, the song shown): its pick plays, and the footer offers
     * that source as the default.
     */
    private fun showAudioSources() {
        val facade = facade ?: return
        val readMode = songController.showingState is LyricsActivitySongController.ShowingState.TrackingState
        // In read mode only the song shown qualifies; otherwise the song playing, or else the song
        // shown. With neither, no sheet opens.
        val song = (if (readMode) showingSong else facade.currentSong() ?: showingSong) ?: return
        // The facade's mode, converted to an AudioSource, goes to the sheet along with the song.
        AudioSourceBottomSheetFragment.newInstance(song, facade.playerMode.toAudioSource()).apply {
            listener = object : AudioSourceBottomSheetFragment.OnSourceSelectedListener {
                override fun onSourceSelected(audioSource: AudioSource, selectedSong: BaseSong, originalSong: BaseSong) {
                    // In read mode the pick plays the song shown and leaves that mode, as play does; a video is that
                    // song's. Else a video takes the place of the song playing; a song from another source is played next to it.
                    if (readMode) {
                        if (audioSource == AudioSource.YOUTUBE) {
                            songController.attemptToLeaveReadOnlyModeToYoutube(facade, song.apply { youtubeId = selectedSong.resolveDisplayName() })
                        } else {
                            songController.attemptToLeaveReadOnlyMode(this@LyricsActivity, facade, selectedSong)
                        }
                    } else if (audioSource == AudioSource.YOUTUBE) {
                        facade.playVideo(selectedSong, song, true)
                        // The song shown names that video too, so the subtitles are that video's, as after a pick in Options > Videos.
                        showingSong?.youtubeId = selectedSong.resolveDisplayName()
                        forwardLoadSubtitles()
                    } else {
                        // Then the queue entry after the current one starts: with currentIndex 3,
                        // index 4 plays.
                        facade.playSongNext(selectedSong, false)
                        facade.playSongAt(facade.currentIndex + 1, true)
                    }
                    // No default-source offer when the pick already is the default. Otherwise the
                    // footer gets the source before it is queued.
                    if (audioSource == defaultAudioSourceRepository.getDefaultAudioSource()) return
                    floatingFooterView.setDefaultAudioSourceViewAudioSource(audioSource)
                    floatingFooterView.enqueueFooterView(LyricsFloatingFooterView.FooterView.CHANGE_DEFAULT_PLAYER_SOURCE)
                }
            }
        }.show(this)
    }

    /** The screen's options sheet for the song shown; its result comes back in [onActivityResult]. */
    private fun showOverflowMenu(anchor: View) {
        // No options sheet without a song shown; the video flag tells the sheet whether video mode
        // is active.
        val song = showingSong ?: return
        LyricsOptionsBottomActionSheetActivity.start(this, song, OPTIONS_REQUEST_CODE, facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO, true)
    }

    /**
     * Plays the song picked in the queue sheet and the video picked in the other-videos sheet (as the Source sheet's video
     * pick plays, in read mode as the song shown's); carries out the action picked in the options sheet (its result codes 100-110), then the playlist sheet's pick;
     * the other-versions sheet answers FAILED_SPOTIFY_FREE when a free Spotify account picked another version.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The queue pick is handled before the showingSong check, so it plays even when no song is
        // shown. resultCode 1 marks a pick, data must then be present, and rek_song_index defaults
        // to 0.
        if (requestCode == QUEUE_REQUEST_CODE && resultCode == 1) facade?.playSongAt(data!!.getIntExtra("rek_song_index", 0), true)
        // Every later branch needs the song shown and ends silently without it.
        val song = showingSong ?: return
        if (requestCode == ADD_TO_PLAYLIST_REQUEST_CODE) {
            AddSongsToAPlaylistDefaultCallbackActions().onMediaActivityResult(this, resultCode, data, song, object : AddSongsToAPlaylistDefaultCallbackActions.SongsProvider {
                override val songs: List<BaseSong> = listOf(song)
            })
        }
        if (requestCode == OTHER_VERSIONS_REQUEST_CODE && resultCode == OtherSongVersionsActivity.ErrorCode.FAILED_SPOTIFY_FREE.value) {
            Toaster.from(this).show(R.string.available_for_spotify_premium)
        }
        if (requestCode == OTHER_VIDEOS_REQUEST_CODE && resultCode == RESULT_OK) {
            val videoId = data?.getStringExtra("rek_video_id") ?: return
            // A copy built through ParcelableSong carries the picked id as the video to play.
            val video = ParcelableSong(song).convertIntoSong().apply { youtubeId = videoId }
            val facade = facade ?: return
            // In read mode the pick leaves read mode onto that video. Otherwise the video replaces
            // what plays, provided a song is current.
            if (songController.showingState is LyricsActivitySongController.ShowingState.TrackingState) {
                songController.attemptToLeaveReadOnlyModeToYoutube(facade, song.apply { youtubeId = videoId })
            } else {
                // The "?: return" stops here when nothing plays, before the song's video id is
                // changed.
                facade.playVideo(video, facade.currentSong() ?: return, true)
                // The song shown names that video too, so the subtitles are that video's, now and when the video opens.
                song.youtubeId = videoId
                forwardLoadSubtitles()
            }
        }
        // Only the options sheet's codes remain; a code outside 100-110 does nothing.
        if (requestCode != OPTIONS_REQUEST_CODE) return
        when (resultCode) {
            // 100 opens the playlist picker, whose answer comes back under
            // ADD_TO_PLAYLIST_REQUEST_CODE to the branch above.
            100 -> AddSongsToAPlaylistBottomSheetActivity.startSongFromActivity(this, song, ADD_TO_PLAYLIST_REQUEST_CODE)
            101 -> SongActionResultHandler().handleResult(this, 105, data, song, lyricsSourceAction, ADD_TO_PLAYLIST_REQUEST_CODE, object : SongActionResultHandler.Callback {
                override fun getPlaylistActionSource(): PlaylistActionSource? = null
                override fun onDeleteLocalSong(song: LocalSong) = Unit
            })
            102 -> {
                // The size changer takes the selection bar's place (it is not stackable); its lines are unhighlighted.
                lyricsPagerView.refreshLyrics()
                floatingFooterView.setLyricsTextSizeChangerViewTextSizeValue(textSizeUseCase.getTextSize())
                floatingFooterView.enqueueFooterView(LyricsFloatingFooterView.FooterView.LYRICS_TEXT_SIZE_CHANGER)
            }
            // 103 opens the other-videos list; its pick comes back under
            // OTHER_VIDEOS_REQUEST_CODE.
            103 -> startActivityForResult(OtherVideosActivity.createIntent(this, song), OTHER_VIDEOS_REQUEST_CODE)
            // 104 toggles full screen only when a LyricsVideoFragment is attached under its tag;
            // otherwise nothing happens.
            104 -> (supportFragmentManager.findFragmentByTag("player_frag_tag") as? LyricsVideoFragment)?.toggleFullScreen()
            105 -> facade?.switchToNoneMode()
            106 -> ShareManager.getInstance().share(this, song)
            107 -> showSubtitleSettings()
            108 -> OtherSongVersionsActivity.start(this, song, OTHER_VERSIONS_REQUEST_CODE)
            // The fourth argument is true when the pager shows its second page (currentItem 1).
            109 -> RedirectHelper.openContributionReview(this, song.artistSlug, song.songSlug, lyricsPagerView.currentItem == 1, true)
            110 -> lifecycleScope.launchAutoScroll(this)
        }
    }

    /** The subtitle settings of the video playing: on or off, original or translation, and their edit links. */
    private fun showSubtitleSettings() {
        val song = showingSong ?: return
        // Prefers the id of the video playing and falls back to the id in the song's lyrics. With
        // neither id, or without either slug, no sheet opens.
        val videoId = facade?.videoPlayer?.getCurrentVideoId() ?: song.songLyrics?.youtubeId ?: return
        SubtitleSettingsBottomSheetFragment.newInstance(videoId, song.artistSlug ?: return, song.songSlug ?: return, isTranslationEnabled())
            .show(supportFragmentManager, "subtitle_settings")
    }

    private fun applyTextSize(textSize: Int) {
        lyricsPagerView.setLyricsTextSize(textSize)
        landscapeLyricsView.setLyricsTextSize(textSize)
    }

    private fun copyText(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is the song's name, null when no song is shown.
        clipboard.setPrimaryClip(ClipData.newPlainText(showingSong?.name, text))
    }

    /** The lyrics of the page shown: the translation on its page, else the original. */
    private fun currentLyricsText(): String = showingSong?.songLyrics
        ?.let { if (lyricsPagerView.isAtLastPage) it.getCurrentTranslation()?.lyrics else it.originalLyrics?.lyrics }.orEmpty()

    /** Clears the highlighted lines and takes the selection bar away. */
    private fun endLyricsSelection() {
        lyricsPagerView.refreshLyrics()
        floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.LYRICS_SELECTION_CONTEXTUAL)
    }

    // region Song controller
    override fun onModeChanged(playerMode: PlayerFacade.PlayerMode) {
        // A mode change runs the suspend handler and opens or closes the video right away.
        lifecycleScope.launch { playerModeChangedSuspend() }
        forwardLoadVideo()
    }

    override fun onShowingSongChanged(
        oldSong: Song?,
        newSong: Song,
        isSwitchingMode: Boolean,
        showingState: LyricsActivitySongController.ShowingState
    ) {
        // showingSong and a fresh state are set before the coroutine is launched, so the work it
        // does sees the new song.
        showingSong = newSong
        lyricsSongState = LyricsSongState(songController)
        lifecycleScope.launch { songChangedSuspend(this@LyricsActivity, showingState) }
    }

    override fun onPlaybackStopped() = Unit

    override fun onShowingStateChanged(
        newShowingState: LyricsActivitySongController.ShowingState,
        oldShowingState: LyricsActivitySongController.ShowingState
    ) {
        // Rebuilt from the controller on every showing-state change, so loads started afterwards
        // carry the new state.
        lyricsSongState = LyricsSongState(songController)
        // The warning shows on entering another app's song and stays closed while that app's next songs follow.
        fun tracksOtherPlayers(state: LyricsActivitySongController.ShowingState) =
            (state as? LyricsActivitySongController.ShowingState.TrackingState)?.trackOtherPlayers == true
        val warning = LyricsFloatingFooterView.FooterView.OTHER_PLAYER_LYRICS_WARNING
        // Example: idle to tracking another player queues the warning; tracking to tracking leaves
        // it as it is, even if closed; any move to a state that does not track other players
        // removes it.
        if (!tracksOtherPlayers(newShowingState)) floatingFooterView.dismissFooterView(warning)
        else if (!tracksOtherPlayers(oldShowingState)) floatingFooterView.enqueueFooterView(warning)
    }

    /** The play of a song the player isn't playing found no copy of it in the user's default source. */
    override fun onAudioSourceNotFound() =
        Toaster.from(this).show(getString(R.string.lyrics_audio_source_not_found, getString(defaultAudioSourceRepository.getDefaultAudioSource().nameRes)))

    override fun getController(): LyricsActivitySongController = songController

    /**
     * With no song to show, the not-found page appears with the current suggestions.
     */
    override fun onNoSongToShow() = applyPageMode(PageMode.LYRICS_NOT_FOUND, lyricsSongState)
    // endregion

    fun isLyricsVideoState(): Boolean = lyricsVideoView.visibility == View.VISIBLE

    fun isInPipModeSafe(): Boolean = try {
        // Reading the flag can throw IllegalStateException; that case counts as not being in PiP.
        isInPictureInPictureMode
    } catch (e: IllegalStateException) {
        false
    }

    fun updatePlayerVisibilityFraction(fraction: Float) {
        playerVisibilityFraction = fraction
        // Fraction 1 leaves the player in place and 0 moves it down by its own height. For
        // example, 0.25 with a 400-pixel container moves it down 300 pixels.
        playerContainer.translationY = (1f - fraction) * playerContainer.height
    }

    fun setHeaderOffset(offset: Float) {
        lyricsHeaderView.translationY = offset
    }

    fun updateSongState(songState: LyricsSongState) {
        lyricsSongState = songState
    }

    fun getActionOverflowMenu(): ActionOverflowMenu? = actionOverflowMenu

    fun getLyricsFloatingFooterView(): LyricsFloatingFooterView = floatingFooterView

    /** Shows the new song's names and loads its lyrics. */
    fun applySongChange(songState: LyricsActivitySongController.ShowingState) {
        // Falls back to the song already shown when the state has none; with neither, nothing
        // changes.
        val song = songState.song ?: showingSong ?: return
        showingSong = song
        // The song name fills both title slots until handleSongLoaded sets the lyrics' titles, and
        // the language buttons stay hidden until then.
        lyricsHeaderView.setSongAndArtist(song.name.orEmpty(), song.name.orEmpty(), song.artistName.orEmpty())
        lyricsHeaderView.hideLanguageButtons()
        forwardSongChange(song)
        // LOADING is set before the request, so forwardLoadVideo keeps the video open while the
        // lyrics are pending.
        applyPageMode(PageMode.LOADING, lyricsSongState)
        // searchIfMissing is true here, so the first failed load may search by name once.
        loadLyrics(song, song, lyricsSongState, true)
    }

    /**
     * Loads the lyrics of [found] (the song itself, or what a search matched to it) and shows them
     * as [song]'s. Without a connection the error page shows; a song the server does not have is
     * searched for by name once, and the not-found page lists what the search suggests.
     */
    private fun loadLyrics(song: BaseSong, found: BaseSong, state: LyricsSongState, searchIfMissing: Boolean) {
        // Cancelling the previous request means only the newest load can deliver a success.
        lyricsRequest?.cancel()
        lyricsRequest = LyricsLoadingCenter.requestLyrics(this, found, object : LyricsLoadingCenter.LyricsListener {
            override fun onSuccess(request: LyricsLoadingCenter.LyricsRequest) {
                // A success is applied unless this request was cancelled or the screen destroyed
                // by the time it reaches the UI thread.
                runOnUiThread { if (!request.cancelled && !isDestroyed) onLyricsLoaded(song, found, state) }
            }

            override fun onError(error: RetrofitError) {
                whileShowing(song) {
                    // A connection error, or any failure of the reload that follows a search
                    // match, goes to error handling. Any other first failure searches by name.
                    // Example: a server error on the first load searches; the same error on the
                    // reloaded match does not search again.
                    if (error == RetrofitError.NO_CONNECTION || !searchIfMissing) {
                        lifecycleScope.launch { songSearchErrorCoroutine(error, song, state) }
                    } else {
                        searchSong(song, state)
                    }
                }
            }
        })
    }

    private fun onLyricsLoaded(song: BaseSong, found: BaseSong, state: LyricsSongState) {
        lifecycleScope.launch {
            // The lyrics come from found, the song that was loaded, while song keeps the identity
            // the screen shows.
            val lyrics = found.songLyrics
            when {
                lyrics == null -> songNotFoundCoroutine(state)
                lyrics.isCopyrightStrike -> applyPageMode(PageMode.LYRICS_UNAUTHORIZED, state)
                lyrics.originalLyrics.isInstrumental -> applyPageMode(PageMode.INSTRUMENTAL, state)
                else -> songFoundCoroutine(song, found, state, facade?.currentSong === song)
            }
            // In video mode the video is refreshed once the lyrics are known, because
            // forwardLoadVideo decides by their video id.
            if (facade?.playerMode == PlayerFacade.PlayerMode.YOUTUBE_VIDEO) forwardLoadVideo()
        }
    }

    private fun searchSong(song: BaseSong, state: LyricsSongState) {
        songSearcher.searchSong(song, this, object : SongSearcher.SearchResultListener {
            override fun onResult(foundSong: BaseSong) {
                // A single match is loaded with searchIfMissing false, so its failure does not
                // search again; several matches become suggestions.
                whileShowing(song) { loadLyrics(song, foundSong, state, false) }
            }

            override fun onResults(foundSong: List<BaseSong>) {
                whileShowing(song) { showNotFound(foundSong, state) }
            }

            override fun onError(error: RetrofitError) {
                whileShowing(song) { lifecycleScope.launch { songSearchErrorCoroutine(error, song, state) } }
            }

            override fun onInvalidParam(param: SongSearcher.InvalidParam) {
                // An invalid search parameter shows the not-found page with no suggestions.
                whileShowing(song) { showNotFound(emptyList(), state) }
            }
        })
    }

    /** Runs a load or search result of [song] on the UI thread, unless another song is shown by then. */
    private fun whileShowing(song: BaseSong, block: () -> Unit) = runOnUiThread {
        // Identity, not equality: a result for a song that is no longer shown is dropped, and so
        // is any result after destruction.
        if (!isDestroyed && song === showingSong) block()
    }

    private fun showNotFound(suggestions: List<BaseSong>, state: LyricsSongState) {
        this.suggestions = suggestions
        lifecycleScope.launch { songNotFoundCoroutine(state) }
    }

    /** Puts the loaded lyrics in the pager and the landscape view. */
    fun displaySong(songState: LyricsSongState) {
        val song = showingSong ?: return
        lifecycleScope.launch {
            // Both views get the song before applyPageMode makes one of them visible.
            lyricsPagerView.loadSong(song, false)
            landscapeLyricsView.setDisplayData(song.songLyrics?.buildDisplayModel())
            // The pager keeps the earlier song's translation page (Translation mode is kept): without a translation, its not-found page.
            applyPageMode(if (lyricsPagerView.isAtLastPage && !isTranslationEnabled()) PageMode.TRANSLATION_NOT_FOUND else PageMode.LYRICS, songState)
            // A pending translation link opens its translation once, when its song is shown. The
            // path is cleared first, so later shows of the song open on the original.
            if (song.slugPath == translationSongPath) {
                translationSongPath = null
                handleTranslationLyricsButtonClick(lyricsPagerView)
            }
        }
    }

    fun handleSongLoaded(song: BaseSong) {
        val lyrics = song.songLyrics ?: return
        val display = lyrics.buildDisplayModel()
        // The header titles come from the display model, falling back to the song name for the
        // original title and to empty for the translation.
        lyricsHeaderView.setSongAndArtist(display.originalTitle ?: song.name.orEmpty(), display.translatedTitle.orEmpty(), lyrics.artistName)
        lyricsHeaderView.setMeaningButtonVisibility(viewModel.isMeaningAvailable(song))
        lyricsHeaderView.setMultipleOriginalsEnabled(display.hasRomanizedLyrics())
        lyricsHeaderView.setMultipleTranslationsEnabled(lyrics.hasTranslation())
        lyricsHeaderView.showLanguageButtons()
        lifecycleScope.launch {
            // The hit is sent with the screen's lyrics source action.
            sendSongHitSuspend(lyrics, null, lyricsSourceAction)
        }
    }

    fun applyPageMode(pageMode: PageMode, songState: LyricsSongState) {
        // applyPageMode stores the mode and forwardPageMode only changes the views, so calling
        // forwardPageMode alone leaves pageMode as it was.
        this.pageMode = pageMode
        forwardPageMode(pageMode, songState)
    }

    /** Shows the view of the page mode: lyrics, loading, meaning or one of the info pages. */
    fun forwardPageMode(pageMode: PageMode, songState: LyricsSongState) {
        val lyrics = pageMode == PageMode.LYRICS
        // In LYRICS mode, portrait shows the pager and landscape shows the landscape view; every
        // other mode hides both.
        lyricsPagerView.visibility = if (lyrics && isPortrait) View.VISIBLE else View.GONE
        landscapeLyricsView.visibility = if (lyrics && !isPortrait) View.VISIBLE else View.GONE
        loadingView.visibility = if (pageMode == PageMode.LOADING || pageMode == PageMode.FETCHING_PLAYLIST) View.VISIBLE else View.GONE
        // The meaning view is hidden for every mode but MEANING.
        if (pageMode != PageMode.MEANING) lyricsMeaningView.visibility = View.GONE
        // Prefers the state's current song, else the song shown; the instrumental page takes its
        // source.
        val song = songState.currentSong ?: showingSong
        // Retry refreshes the controller from the service and reloads only when a song is shown.
        val reload = LyricsInfoView.ReloadListener { songController.refreshFromService(); showingSong?.let { reloadLyrics() } }
        when (pageMode) {
            PageMode.LYRICS, PageMode.LOADING, PageMode.FETCHING_PLAYLIST, PageMode.MEANING -> lyricsInfoView.hide()
            PageMode.OFFLINE -> lyricsInfoView.showOffline(reload)
            PageMode.LYRICS_NOT_FOUND -> lyricsInfoView.showLyricsNotFound(notFoundListener, suggestions)
            PageMode.INSTRUMENTAL -> lyricsInfoView.showInstrumental(song?.source, notFoundListener)
            PageMode.LYRICS_NOT_SAVED -> lyricsInfoView.showLyricsNotSaved(reload)
            PageMode.LYRICS_UNAUTHORIZED -> lyricsInfoView.showUnauthorized()
            PageMode.SPOTIFY_AD -> lyricsInfoView.showSpotifyAd()
            PageMode.SERVER_ERROR -> lyricsInfoView.showServerError()
            PageMode.GENERIC_API_ERROR -> lyricsInfoView.showGenericApiError()
            PageMode.TRANSLATION_NOT_FOUND -> lyricsInfoView.showTranslationNotFound { showOriginalLyrics() }
        }
    }

    private fun reloadLyrics() {
        // Reload reruns the whole song change with a read-only state. If the song shown is not a
        // Song, the state's song is null and applySongChange falls back to showingSong.
        applySongChange(LyricsActivitySongController.ShowingState.ReadOnlyState(showingSong as? Song))
    }

    private val notFoundListener = object : LyricsInfoView.LyricsNotFoundListener {
        override fun onSearchLyricsClicked() {
            startActivity(Intent(this@LyricsActivity, SearchActivity::class.java))
        }

        /** The chosen song's lyrics show for the song playing, which the Save lyrics footer can keep them for. */
        override fun onSuggestionClicked(songEntry: BaseSong) {
            // While a song is tracked or played (not idle, with a current song), the pick goes to
            // the controller. Otherwise it becomes the song shown and is loaded directly.
            if (songController.showingState !is LyricsActivitySongController.ShowingState.IdleState && songController.currentSong() != null) {
                return songController.onSongSelected(songEntry)
            }
            showingSong = songEntry
            reloadLyrics()
        }

        override fun onSendLyricsClicked() {
            val song = showingSong ?: return
            SubscriptionOrShareAction(false, this@LyricsActivity, getString(R.string.lyrics_send_url, song.artistName.orEmpty(), song.name.orEmpty())).invoke()
        }

        /** Marks the song instrumental (true: its page shows, the lyrics links go) or not (its lyrics are looked for again). */
        override fun setInstrumental(saveOnServer: Boolean) {
            val song = showingSong ?: return
            // The flag is set and the repository write runs asynchronously; the page changes
            // without waiting for it.
            song.isAvailable = saveOnServer
            AsyncQuery.execute(unnamed.SongRepository.updateInstrumentalFlag(song))
            if (saveOnServer) applyPageMode(PageMode.INSTRUMENTAL, lyricsSongState) else reloadLyrics()
        }
    }

    /** Fetches the song's meaning (LocalizedApi) and shows it on the meaning page. */
    fun showMeaning() {
        val song = showingSong ?: return
        lifecycleScope.launch {
            // A null meaning shows the generic error page. A song without lyrics leaves the page
            // as it was.
            val meaning = viewModel.fetchMeaning(song.artistSlug, song.songSlug)
            if (meaning == null) {
                applyPageMode(PageMode.GENERIC_API_ERROR, lyricsSongState)
                return@launch
            }
            val display = song.songLyrics?.buildDisplayModel() ?: return@launch
            lyricsMeaningView.showMeaning(
                meaning, textSizeUseCase.getTextSize(), display,
                object : LyricsView.RemoveAdsListener {
                    override fun onRemoveAdsClicked(source: LetrasInAppPurchaseSource) =
                        SubscriptionOrShareAction(true, this@LyricsActivity, "").invoke()
                },
                false
            ) { showOriginalLyrics() }
            // MEANING is applied after the view is filled, and the header then refreshes its
            // buttons for it.
            applyPageMode(PageMode.MEANING, lyricsSongState)
            lyricsHeaderView.refreshLanguageButtons()
            viewModel.trackMeaningView(song.artistName, song.name, meaning.language.iso639_1Code)
        }
    }

    fun showOriginalLyrics() {
        // Ends any line selection first, so the selection bar does not stay over the original
        // page.
        endLyricsSelection()
        applyPageMode(PageMode.LYRICS, lyricsSongState)
        lyricsPagerView.showOriginalPage()
        lyricsHeaderView.setOriginalLyricsSelected(true)
    }

    /** Saves the song playing with the lyrics chosen for it in the local database, for offline reading. */
    fun handleSaveLyricsClick() {
        val chosen = showingSong ?: return
        // The song playing takes the chosen lyrics through mergeFrom unless it is the chosen
        // object itself; with no current song, the chosen song is saved as it is.
        val song = lyricsSongState.currentSong?.apply { if (this !== chosen) mergeFrom(chosen) } ?: chosen
        // The callback is keyed by the id read now, after the merge.
        val saved = LocalMediaSaveCallback(song.id)
        // A null result from the upsert skips the callback.
        unnamed.SongRepository.upsertSong(song).executeAsync { result -> result?.let { saved(it) } }
        floatingFooterView.dismissFooterView(LyricsFloatingFooterView.FooterView.SAVE_LYRICS)
    }

    fun handleTranslationLyricsButtonClick(view: View) {
        endLyricsSelection()
        // Without a translation, the not-found page shows instead of an empty translation page.
        if (!isTranslationEnabled()) {
            applyPageMode(PageMode.TRANSLATION_NOT_FOUND, lyricsSongState)
            return
        }
        applyPageMode(PageMode.LYRICS, lyricsSongState)
        lyricsPagerView.showTranslationPage()
        lyricsHeaderView.setTranslatedLyricsSelected(true)
    }

    /**
     * The translation's view modes (translation only, or with the original above or below) in a
     * popup under its chip; the popup's language button opens the language picker.
     */
    fun handleTranslationOptionsButtonClick(view: View) {
        // The popup opens on the pager's current translation view type, so the mode in use is the
        // one selected.
        val builder = LyricsTranslationPopup.LyricsTranslationPopupBuilder()
            .selectViewMode(lyricsPagerView.translatedShowingLyricsViewType)
        builder.setTranslationLanguage(getCurrentTranslationLanguage())
        builder.setTranslationLanguageEnabled(isTranslationEnabled())
        builder.setListener(object : LyricsTranslationViewModeMenuView.MenuViewListener {
            override fun onViewModeSelected(selectedMode: LyricsViewType) {
                Settings.setTranslationViewType(this@LyricsActivity, selectedMode)
                lyricsPagerView.setTranslationLyricsViewType(selectedMode)
                // Both menu actions close the popup first; the language action then opens the
                // picker sheet.
                actionOverflowMenu?.dismiss()
            }

            override fun onLanguageClicked() {
                actionOverflowMenu?.dismiss()
                showTranslationLanguagePicker()
            }
        })
        // The built popup is kept in actionOverflowMenu so the menu actions above can dismiss it.
        actionOverflowMenu = builder.build(this).also { it.show(view) }
        AnalyticsMgr.sendEvent(LyricsTranslationPopupShownEvent())
    }

    /** The original's view modes (original, romanised, or both stacked) in a popup under its chip. */
    private fun showOriginalViewModeMenu(anchor: View) {
        actionOverflowMenu = object : ActionOverflowMenu.Builder<ActionOverflowMenu, Any>() {
            override fun getAnimationStyle(): Int = R.style.Animation_MenuPopupWindow

            override fun getBackgroundDrawableRes(): Int = R.drawable.pop_up_menu_window_background

            override fun createContentView(popUpWindow: PopupWindow, layoutInflater: LayoutInflater, parentViewGroup: FrameLayout): View =
                LyricsOriginalViewModeMenuView(this@LyricsActivity).apply {
                    // With no saved preference, original above romanisation is the mode marked.
                    setLyricsOriginalViewModeSelected(Settings.getOriginalLyricsViewType(context) ?: LyricsViewType.BOTH_ORIGINAL_ABOVE_ROMANIZATION)
                    setLyricsOriginalViewModeMenuViewListener(object : LyricsOriginalViewModeMenuView.OnViewModeSelectedListener {
                        override fun onViewModeSelected(viewMode: LyricsViewType) {
                            Settings.setOriginalViewType(context, viewMode)
                            lyricsPagerView.setOriginalLyricsViewType(viewMode)
                            popUpWindow.dismiss()
                        }
                    })
                }

            override fun build(context: Context): ActionOverflowMenu = ActionOverflowMenu(createPopupWindow(context))
        }.build(this).also { it.show(anchor) }
    }

    private fun hasRomanizedLyrics(): Boolean = showingSong?.songLyrics?.buildDisplayModel()?.hasRomanizedLyrics() == true

    /** Opens the translation language picker sheet with the song's translation languages. */
    private fun showTranslationLanguagePicker() {
        // The list is held in a Ref, and the sheet content reads it through that reference.
        val languages = Ref.ObjectRef<List<String>>()
        languages.element = translationLanguages()
        val content = TranslationPickerContent(this, languages)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(ComposeView(this).apply { setContent { content() } })
        // Compose finds its lifecycle and saved state on the window: the dialog's own, as ComponentDialog sets them.
        sheet.initializeViewTreeOwners()
        sheet.show()
        // Kept so selectTranslationLanguage and onDestroy can dismiss it.
        translationSheet = sheet
    }

    private fun translationLanguages(): List<String> {
        val codes = showingSong?.songLyrics?.translations?.keys ?: return emptyList()
        // Codes that TranslationLanguageSetting does not recognise are left out of the list.
        return codes.mapNotNull { code ->
            Settings.TranslationLanguageSetting.fromValue(code)?.getDisplayName(resources)
        }
    }

    fun isTranslationEnabled(): Boolean = showingSong?.songLyrics?.hasTranslation() == true

    fun getCurrentTranslationLanguage(): String = TranslationLanguageManager.getDisplayName(this).orEmpty()

    fun selectTranslationLanguage(language: String) {
        // The override is set and committed, the sheet closes, and the pager reloads on the
        // translation page. Without a song shown, only the setting changes.
        TranslationLanguageManager.setOverrideByDisplayName(this, language)
        TranslationLanguageManager.commitOverride(this)
        translationSheet?.dismiss()
        val song = showingSong ?: return
        lifecycleScope.launch {
            lyricsPagerView.loadSong(song, false)
            lyricsPagerView.showTranslationPage()
            // The header names the translation now shown.
            song.songLyrics?.buildDisplayModel()?.let { lyricsHeaderView.setSongNames(it.originalTitle ?: song.name, it.translatedTitle) }
        }
    }

    fun automaticScroll() {
        autoScrollViewModel.onAutoScrollButtonClicked(this)
    }

    // region forward*: hand the screen's state on to its views
    fun forwardSubtitleVisibility(visible: Boolean) {
        unnamed.SubtitlesManager.setSubtitlesActive(visible)
    }

    fun forwardResetScroll() = lyricsPagerView.resetScrollPosition()

    fun forwardResetMeaning() {
        if (pageMode == PageMode.MEANING) showOriginalLyrics()
    }

    fun forwardAnimateHeader(animate: Boolean) {
        if (!animate) lyricsHeaderView.translationY = 0f
    }

    /** Loads the subtitles of the song's video (else the video playing) and turns them on. */
    fun forwardLoadSubtitles() {
        val song = showingSong ?: return
        // Video id priority: the song's own, then its lyrics', then the player's current video.
        // With none of them, nothing loads.
        val videoId = song.youtubeId ?: song.songLyrics?.youtubeId ?: facade?.videoPlayer?.getCurrentVideoId() ?: return
        unnamed.SubtitlesManager.loadSubtitlesForSong(videoId, song)
        unnamed.SubtitlesManager.setSubtitlesActive(true)
    }

    fun forwardLoadMeaning() = showMeaning()

    fun forwardLoadSongInfo() {
        showingSong?.let { handleSongLoaded(it) }
    }

    /**
     * Out of video mode, or for a song whose lyrics have loaded (or ended not found or in an error) and name no video, the
     * video and its subtitles close; in video mode the video opens, with the subtitles of the song's video (loaded again
     * once its lyrics have loaded).
     */
    fun forwardLoadVideo() {
        val song = showingSong
        // Closes when not in video mode, or when the lyrics are loaded or loading has ended and no
        // video id exists. Example: video mode, page LOADING and no lyrics yet keeps the video
        // open.
        if (facade?.playerMode != PlayerFacade.PlayerMode.YOUTUBE_VIDEO || (song?.songLyrics != null || pageMode != PageMode.LOADING) && (song?.youtubeId ?: song?.songLyrics?.youtubeId).isNullOrEmpty()) {
            videoSong = null
            lyricsVideoView.visibility = View.GONE
            lyricsVideoViewShadow.visibility = View.GONE
            unnamed.SubtitlesManager.resetSubtitles()
        } else {
            lifecycleScope.launch { videoOpeningEndedCoroutine() }
            // Subtitles load only for a song other than the last one handled. videoSong is kept
            // only once lyrics exist, so the first call after the lyrics load loads them again.
            if (song !== videoSong) forwardLoadSubtitles()
            videoSong = song?.takeIf { it.songLyrics != null }
        }
    }

    fun forwardHeaderUpdate() {
        lyricsHeaderView.resetLanguageState()
    }

    fun forwardSongChange(song: BaseSong) {
        lyricsPagerView.refreshLyrics()
        // Clears the highlighted lines first, then empties the pager for the next song.
        lyricsPagerView.clearLyrics()
    }

    fun forwardScrollEnabled(enabled: Boolean) {
        // The flag only starts or stops the pager's scrolling.
        if (enabled) lyricsPagerView.startScrolling() else lyricsPagerView.stopScrolling()
    }

    /** The current language first, then the others in their order. */
    fun forwardLanguageOptions(current: String, languages: List<String>?): List<String> {
        val options = languages.orEmpty()
        // Example: current B in [A, B, C] gives [B, A, C]. A current language not in the list
        // returns the list unchanged, and a null list gives an empty one.
        return if (current in options) listOf(current) + (options - current) else options
    }

    fun forwardPageChanged(page: Int) {
        lyricsPagerView.refreshPages()
    }
    // endregion
}

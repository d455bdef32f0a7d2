/*
 * Runs a screen where the user times lyric lines against a YouTube video by holding a record
 * button, previews the result and submits it. onCreate checks the launch extras, binds the views
 * and wires the listeners, then fetchRequiredInfo fetches the song, its existing subtitles and the
 * video title in parallel. A background thread joins those fetches with a CountDownLatch and posts
 * the outcome to the main thread. From there loadState moves the screen through
 * FETCHING_REQUIRED_INFO, SHOWING_START_SUBTITLING_INFO, STARTING_TO_SUBTITLE, SUBTITLING and
 * PREVIEWING, and every transition first resets the shared views. Playback callbacks from the
 * bound PlayerService feed positions into the LyricsSubtitleEditor, which the record button marks
 * with start and stop times. Submission gets a CCID token and hands the subtitle to ContribApi,
 * while onStop stores unsubmitted edits in the local database.
 */
package com.fennenex.player.letras.videocontribsubtitle

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import br.mus.letras.infoballoon.core.InfoBalloon
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talmeto.letrasdesignsystem.customviews.LetrasButton
import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.talmeto.utilccid.CCIDManager
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.activities.ConnectivityAlertView
import com.fennenex.player.letras.activities.LetrasBaseActivity
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.ContribAnalytics
import com.fennenex.player.letras.backend.api.LetrasApi
import com.fennenex.player.letras.backend.api.protobuf.song.Song as ProtoSong
import com.fennenex.player.letras.backend.api.ContribApi
import com.fennenex.player.letras.backend.api.SubtitlesFetcher
import com.fennenex.player.letras.backend.api.YoutubeApi
import com.fennenex.player.letras.backend.api.objs.SubtitleBase
import com.fennenex.player.letras.backend.database.AsyncQuery
import com.fennenex.player.letras.backend.player.Player
import com.fennenex.player.letras.backend.player.videoplayer.YouTubeVideoView
import unnamed.ResponseCallback
import com.fennenex.player.letras.backend.retrofit.RetrofitError
import com.fennenex.player.letras.frontend.CustomTouchListener
import com.fennenex.player.letras.lyricsactivity.presenter.customviews.LyricsLanguageButtonsView
import com.fennenex.utillibrary.API.Youtube.YTv3VideoStatisticsResult
import java.util.concurrent.CountDownLatch
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import unnamed.AnalyticsPage
import com.talmeto.cosmosdesignsystem.backend.network.ConnectivityMonitor
import unnamed.InfoBalloonFactory
import unnamed.ScreenDimensions
import unnamed.SongInfo
import unnamed.Subtitle2 as Subtitle
import unnamed.SubtitleAnalyticsPage
import unnamed.SubtitleDatabaseHelper
import unnamed.SubtitlePreviewController
import unnamed.YesNoDialogFragment
import unnamed.YouTubePlayer
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import unnamed.hide
import unnamed.Logger
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.removeFromParent
import unnamed.show

/**
 * Holds the whole subtitling flow. The current screen mode lives in state, which is only
 * reassigned inside loadState, so every visible layout change goes through that one method on the
 * main thread.
 */
@Keep
class ContribVideoSubtitleActivity : LetrasBaseActivity() {

    @Keep
    companion object {
        /**
         * Used both as the log tag and as the fragment tag under which onErrorOccurred shows its
         * dialog.
         */
        internal val TAG = ContribVideoSubtitleActivity::class.java.simpleName

        /**
         * Intent extra keys. createIntent writes them and onCreate reads them back; the first
         * three must be non-empty or the activity finishes at once.
         */
        private const val BK_VIDEO_ID = "bk_subtitle_video_id"
        private const val BK_ARTIST_DNS = "bk_subtitle_artist_dns"
        private const val BK_SONG_URL = "bk_subtitle_song_url"
        private const val BK_SUBTITLE_LANGUAGE = "bk_subtitle_language"

        /**
         * Builds the launching Intent. subtitleLanguage may be null; the language is then picked
         * from the song's lyrics in loadShowingStartSubtitlingInfoState once the song has been
         * fetched.
         */
        fun createIntent(
            context: Context,
            videoId: String,
            artistDns: String,
            songUrl: String,
            subtitleLanguage: String?
        ): Intent {
            val intent = Intent(context, ContribVideoSubtitleActivity::class.java)
            intent.putExtra(BK_VIDEO_ID, videoId)
            intent.putExtra(BK_ARTIST_DNS, artistDns)
            intent.putExtra(BK_SONG_URL, songUrl)
            intent.putExtra(BK_SUBTITLE_LANGUAGE, subtitleLanguage)
            return intent
        }

        /**
         * Debounce for startRec: a press within 400 ms of the last accepted press is ignored, so a
         * quick double tap records one range rather than two.
         */
        private const val MIN_TIME_MS_BETWEEN_REC_STARTING_TIMES = 400L
        /**
         * Cooldown for the correct button: with a tap accepted at 1000 ms, a tap at 1300 ms is
         * dropped (300 is not over 400) and a tap at 1500 ms runs undoRecording again.
         */
        private const val CORRECT_REC_BUTTON_CLICK_COOL_DOWN_MS = 400L
        /**
         * If the video advanced less than this between press and release, the hold was too short
         * to mark a range, so stopRec shows the keep-pressed hint balloon.
         */
        private const val MAX_REC_TIME_MS_TO_SHOW_PRESS_TO_EDIT_THE_TIME_INFO_BALLOON = 200L

        /**
         * Format string that receives the video id to build the thumbnail image address loaded by
         * Coil while the video is not yet playable.
         */
        private const val YOUTUBE_THUMB_LINK_FORMAT = "https://i.ytimg.com/vi/%s/mqdefault.jpg"
        /**
         * VIDEO_TIME_FORMAT renders whole minutes and seconds and does not wrap minutes at 60:
         * 3,725,000 ms gives 62 minutes with a 5,000 ms remainder, so "62:05".
         */
        private const val SECOND_IN_MS = 1000L
        private const val MINUTE_IN_MS = SECOND_IN_MS * 60L
        private const val VIDEO_TIME_FORMAT = "%02d:%02d"

        /**
         * The seek bar runs from 0 to 100, so its progress reads as a percentage of the video's
         * total duration.
         */
        private const val VIDEO_SEEK_BAR_MAX_PROGRESS = 100

        /**
         * One countdown pulse shrinks the number to 0.75 over 700 ms, waits 100 ms in
         * delayCountDownScaleUp, then grows back to 1.0 over 200 ms: 700 + 100 + 200 = 1000 ms,
         * matching the one-second tick.
         */
        private const val COUNT_DOWN_SCALE_ANIM_MIN_SCALE = 0.75f
        private const val COUNT_DOWN_SCALE_ANIM_MAX_SCALE = 1.0f
        private const val COUNT_DOWN_SCALE_IN_ANIM_DURATION_MS = 700L
        private const val COUNT_DOWN_SCALE_OUT_ANIM_DURATION_MS = 200L

        /**
         * Duration shared by the press and release animations of the record button rings.
         */
        private const val START_STOP_REC_ANIM_TIME_MS = 100L

        /**
         * Targets for the record button rings. Idle, the small ring is hidden and the others sit
         * at scale 1. While recording, the small ring shows at 0.4 alpha, the medium ring grows to
         * 1.24, the big ring to 1.15 and the label fades out.
         */
        private const val NOT_RECORDING_REC_BUTTON_SMALL_RING_ALPHA = 0.0f
        private const val NOT_RECORDING_REC_BUTTON_MEDIUM_RING_SCALE = 1.0f
        private const val NOT_RECORDING_REC_BUTTON_BIG_RING_SCALE = 1.0f
        private const val NOT_RECORDING_REC_BUTTON_TEXT_ALPHA = 1.0f
        private const val RECORDING_REC_BUTTON_SMALL_RING_ALPHA = 0.4f
        private const val RECORDING_REC_BUTTON_MEDIUM_RING_SCALE = 1.24f
        private const val RECORDING_REC_BUTTON_BIG_RING_SCALE = 1.15f
        private const val RECORDING_REC_BUTTON_BUTTON_TEXT_ALPHA = 0.0f

        /**
         * The time bubble's alpha is tracked as an int from 0 to 255 so a ValueAnimator can drive
         * it; 0 is treated as hidden.
         */
        private const val MIN_ALPHA_INT = 0
        private const val MAX_ALPHA_INT = 255
        private const val SHOW_VIDEO_CURRENT_VIDEO_TIMER_CONTAINER_ANIMATION_DURATION_MS = 200L

        /**
         * After a touch on the seek bar or video ends, the time bubble stays visible this long
         * before fading out.
         */
        private const val DEFAULT_CURRENT_VIDEO_TIME_VISIBILITY_EXPIRATION_TIME_MS = 2_000L

        /**
         * Expanding into preview is animated a little slower than collapsing back.
         */
        private const val EXPAND_VIDEO_ANIMATION_DURATION_MS = 250L
        private const val UNEXPAND_VIDEO_ANIMATION_DURATION_MS = 150L
        /**
         * Keys for onSaveInstanceState, read back in recoverDataFromSavedInstanceState.
         */
        private const val SISK_VIDEO_NAME = "sisk_video_name"
        private const val SISK_SUBTITLE_LANGUAGE = "sisk_subtitle_language"
        private const val SISK_STATE = "sisk_state"
        private const val SISK_CURRENT_VIDEO_TIME_MS = "sisk_current_video_time_ms"

        /**
         * The countdown displays 3, 2, 1 and then 0, and subtitling starts on the same tick that
         * displays 0, about three seconds after it began.
         */
        private const val START_SUBTITLING_COUNTDOWN_SECONDS = 3
    }

    /**
     * Starts as NONE; the first loadState call in fetchRequiredInfo moves it to
     * FETCHING_REQUIRED_INFO.
     */
    private var state = State.NONE

    /**
     * Screen modes in the order the flow visits them. PREVIEWING returns to SUBTITLING on back
     * press or when the subtitle cannot be previewed.
     */
    enum class State {
        NONE,
        FETCHING_REQUIRED_INFO,
        SHOWING_START_SUBTITLING_INFO,
        STARTING_TO_SUBTITLE,
        SUBTITLING,
        PREVIEWING
    }

    /**
     * Each error carries a dialog title and message. NO_SUBTITLE_TO_SAVE has neither, so
     * onErrorOccurred runs its completion at once without showing a dialog.
     */
    enum class Error(val titleRes: Int?, val messageRes: Int?) {
        SUBMISSION_FAILED(
            R.string.contrib_video_subtitle_error_submission_failed_title,
            R.string.contrib_video_subtitle_error_submission_failed_message),
        SUBTITLE_ALREADY_SENT(
                R.string.contrib_video_subtitle_error_subtitle_already_sent_title,
                R.string.contrib_video_subtitle_error_subtitle_already_sent_message),
        FETCH_USER_TOKEN_FAILED(
            R.string.contrib_video_subtitle_error_fetch_user_token_failed_title,
            R.string.contrib_video_subtitle_error_fetch_user_token_failed_message
        ),
        FETCH_REQUIRED_INFO_FAILED(
            R.string.contrib_video_subtitle_error_fetch_required_data_failed_title,
            R.string.contrib_video_subtitle_error_fetch_required_data_failed_message
        ),
        NO_SUBTITLE_TO_SAVE(null, null)
    }

    /**
     * The approved, pending and unfinished subtitles for this song and video, merged by
     * fetchRequiredInfo and searched by language when the editor is loaded.
     */
    internal val availableSubtitles = ArrayList<Subtitle>()

    private lateinit var rootView: ConstraintLayout
    private lateinit var screen: ScreenDimensions
    /**
     * At most one balloon is kept; showBalloon dismisses the previous one. currentBalloonInfo
     * records which hint is shown so the list scroll listener can close only the timing-conflict
     * balloon.
     */
    private var infoBalloon: InfoBalloon? = null
    private val infoBalloonGenerator = InfoBalloonFactory()
    private var currentBalloonInfo: BalloonInfo? = null
    internal lateinit var videoId: String
    private lateinit var artistDns: String
    private lateinit var songUrl: String
    /**
     * Cached song; fetchSongInfo reuses it without a request when its dns and url still match the
     * launch extras.
     */
    internal var song: SongInfo? = null
    internal var videoName: String? = null

    /**
     * View references bound in onCreate after setContentView; as lateinit fields they cannot be
     * read before that point or after onCreate finished early on bad extras.
     */
    private lateinit var videoContainer: FrameLayout
    private lateinit var controlsContainer: ConstraintLayout
    private lateinit var correctButton: AppCompatImageView
    private lateinit var correctButtonText: TextView
    private lateinit var playPauseButton: AppCompatImageView
    private lateinit var playPauseButtonText: TextView
    private lateinit var recButtonSmallRingView: ImageView
    private lateinit var recButtonMediumRingView: ImageView
    private lateinit var recButtonBigRingView: ImageView
    private lateinit var recButton: ImageView
    private lateinit var recButtonTextView: TextView
    private lateinit var thumbVideoContainer: FrameLayout
    private lateinit var thumbImageView: AppCompatImageView
    private lateinit var videoLoadingView: LoadingView
    private lateinit var seekBarCurrentVideoTimeView: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var seekBarVideoDurationView: TextView
    private lateinit var videoCurrentVideoTimeView: TextView
    private lateinit var videoCurrentVideoTimeContainer: ViewGroup
    private lateinit var recyclerView: RecyclerView
    private lateinit var videoLoadingSubtitleMaskView: View
    private lateinit var homeBackButton: AppCompatImageView
    private lateinit var previewButton: TextView
    private lateinit var fakePreviewButton: TextView
    private lateinit var skipToSelectedLineButton: FloatingActionButton
    private lateinit var startSubtitlingInfoContainer: ViewGroup
    private lateinit var startSubtitlingInfoView: TextView
    private lateinit var startSubtitlingButton: LetrasButton
    private lateinit var recyclerViewShadeView: ImageView
    private lateinit var controlsContainerShadeView: ImageView
    private lateinit var countDownView: TextView
    private lateinit var subtitleLanguagesButtonsView: LyricsLanguageButtonsView
    private lateinit var previewLineView: TextView
    private lateinit var submitButton: LetrasButton

    /**
     * Owns the subtitle lines in the list. Every recording, undo, seek and playback position is
     * reported to it, and its counts decide the preview and submit button states.
     */
    internal lateinit var adapterController: LyricsSubtitleEditor
    private var recyclerAdapter: SubtitleLinesAdapter = SubtitleLinesAdapter()

    /**
     * requiredInfoFetcherLock guards requiredInfoFetcherTask, so starting a new fetch and
     * cancelling the running one never interleave.
     */
    private val requiredInfoFetcherLock = Object()
    private var requiredInfoFetcherTask: Thread? = null

    private lateinit var previewController: SubtitlePreviewController

    internal val subtitlesFetcher = SubtitlesFetcher()

    /**
     * True only between an accepted press and its release. stopRec ignores a release without a
     * matching start, such as one whose press was dropped by the debounce.
     */
    private var isRecording = false
    /**
     * Starts false and is only ever set to true, in onVideoCanBePlayed. The setter's equality
     * check makes the UI reveal run once, on the first false-to-true change: the correct button
     * becomes clickable, the video shows, and the record button and its rings appear.
     */
    private var isRecordingAllowed: Boolean = false
        set(value) {
            if (value == field) {
                return
            }
            field = value
            if (value) {
                correctButton.isClickable = true
                videoLoadingSubtitleMaskView.hide()
                videoContainer.show()
                recButton.visibility = View.VISIBLE
                recButtonTextView.visibility = View.VISIBLE
                recButtonSmallRingView.setBackgroundResource(R.drawable.subtitles_contrib_rec_button_line_bg)
                recButtonMediumRingView.setBackgroundResource(R.drawable.subtitles_contrib_rec_button_line_bg)
                recButtonBigRingView.setBackgroundResource(R.drawable.subtitles_contrib_rec_button_line_bg)
            }
        }
    /**
     * While the seek bar is being dragged, onPositionChanged leaves the progress alone so playback
     * updates do not pull the thumb away from the user's finger.
     */
    private var isUserSeeking = false
    private var shouldSync = false
    /**
     * Player position at the accepted press; stopRec subtracts it from the release position to get
     * the recorded length, then resets it to 0.
     */
    private var startRecVideoTimeMs = 0L
    internal val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Position restored from saved state. onVideoCanBePlayed consumes it once, seeking there and
     * then clearing it.
     */
    private var initialPlayerTimeMs: Long? = null
    /**
     * Set when a submission launched the login screen; onResume retries the submission once, this
     * time without asking for login again.
     */
    private var retrySubmitSubtitlesOnResume = false

    /**
     * Both are SystemClock.elapsedRealtime values, which are monotonic, so changing the wall clock
     * cannot break the debounces.
     */
    private var lastStartRecButtonTimeMs = 0L
    private var lastCorrectRecButtonTimeMS = 0L

    private var subtitleLanguage: String? = null

    /**
     * Current alpha of the time bubble as an int. 0 tells showVideoCurrentVideoTimeContainer to
     * fade in and tells the hide runnable there is nothing to fade out.
     */
    private var lastVideoCurrentVideoTimeContainer = MAX_ALPHA_INT
    /**
     * Animates from 0 to 255 over 200 ms for fade-in; reverse() plays it back down to 0 for
     * fade-out. Each frame goes through setVideoCurrentVideoTimeContainerAlpha.
     */
    private val showVideoCurrentVideoTimeContainerAnimator = ValueAnimator.ofInt(MIN_ALPHA_INT, MAX_ALPHA_INT).apply {
        duration = SHOW_VIDEO_CURRENT_VIDEO_TIMER_CONTAINER_ANIMATION_DURATION_MS
        addUpdateListener { animator ->
            setVideoCurrentVideoTimeContainerAlpha(animator.animatedValue as Int)
        }
    }
    /**
     * Posted with a delay to hide the bubble; skipped when the bubble is already transparent so a
     * reverse is not played from 0.
     */
    private var showVideoCurrentVideoTimeContainerRunnable: Runnable = Runnable {
        if (lastVideoCurrentVideoTimeContainer != MIN_ALPHA_INT) {
            showVideoCurrentVideoTimeContainerAnimator.reverse()
        }
    }

    /**
     * sendGaveUpOnLoginEventOnDestroy is set when a retry after a requested login still finds no
     * user, cleared when a token arrives, and reported from onDestroy. When subtitleSubmitted is
     * true, onStop skips the local save.
     */
    private var sendGaveUpOnLoginEventOnDestroy = false
    private var requestedCCIDLogIn = false
    internal var subtitleSubmitted = false

    private var currentCountDownTimeSeconds = START_SUBTITLING_COUNTDOWN_SECONDS
    /**
     * Reposts itself every second and runs the countdown. The check at the top stops the loop as
     * soon as the activity finishes or the state leaves STARTING_TO_SUBTITLE, such as on back
     * press, even with a post still pending.
     */
    private val countDownAnimationRunnable = object : Runnable {
        override fun run() {
            if (isFinishing || state != State.STARTING_TO_SUBTITLE) {
                return
            }
            countDownView.text = currentCountDownTimeSeconds.toString()
            // The value is shown before it is decremented, so the texts go 3, 2, 1, 0, and the
            // drop below zero on the tick showing 0 ends the countdown.
            currentCountDownTimeSeconds--
            if (currentCountDownTimeSeconds < 0) {
                onCountDownToStartSubtitlingFinished()
                return
            } else {
                // Shrink phase of the pulse; its end action schedules the grow phase through
                // delayCountDownScaleUp.
                countDownView.animate()
                    .setDuration(COUNT_DOWN_SCALE_IN_ANIM_DURATION_MS)
                    .scaleX(COUNT_DOWN_SCALE_ANIM_MIN_SCALE)
                    .scaleY(COUNT_DOWN_SCALE_ANIM_MIN_SCALE)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        delayCountDownScaleUp()
                    }
                    .start()
            }
            // Next tick one second later. The finished branch returns before reaching this, which
            // ends the loop.
            uiHandler.postDelayed(this, SECOND_IN_MS)
        }
    }

    /**
     * Adds the 100 ms pause between shrink and grow, re-checking state because the countdown may
     * have been left while the shrink ran.
     */
    private fun delayCountDownScaleUp() {
        if (isFinishing || state != State.STARTING_TO_SUBTITLE) {
            return
        }
        uiHandler.postDelayed({ animateCountDownScaleUp() }, 100L)
    }

    /**
     * Grow phase back to full size, skipped if the state changed during the pause.
     */
    private fun animateCountDownScaleUp() {
        if (isFinishing || state != State.STARTING_TO_SUBTITLE) {
            return
        }
        countDownView.animate()
            .setDuration(COUNT_DOWN_SCALE_OUT_ANIM_DURATION_MS)
            .scaleX(COUNT_DOWN_SCALE_ANIM_MAX_SCALE)
            .scaleY(COUNT_DOWN_SCALE_ANIM_MAX_SCALE)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Registered in onCreate and removed in onDestroy. The alert view computes its next state from
     * its current one plus the new connectivity value.
     */
    private val connectionMonitorListener = object : ConnectivityMonitor.ConnectionStateListener {
        override fun onConnectionChanged(hasInternet: Boolean) {
            connectivityAlertView.currentState = connectivityAlertView.resolveState(
                connectivityAlertView.currentState,
                hasInternet
            )
        }
    }

    private lateinit var connectivityAlertView: ConnectivityAlertView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras at all the activity finishes before any view is bound; onDestroy guards
        // videoContainer for this case.
        if (intent?.extras == null) {
            Log.w(TAG, "non null extras expected")
            finish()
            return
        }

        val videoId: String? = intent.getStringExtra(BK_VIDEO_ID)
        val artistDns: String? = intent.getStringExtra(BK_ARTIST_DNS)
        val songUrl: String? = intent.getStringExtra(BK_SONG_URL)
        val subtitleLangauge: String? = intent.getStringExtra(BK_SUBTITLE_LANGUAGE)

        // All three are needed to load the song and video; the subtitle language alone may be
        // missing.
        if (videoId.isNullOrEmpty() || artistDns.isNullOrEmpty() || songUrl.isNullOrEmpty()) {
            Log.w(TAG, "Missing extras parameter (videoId or artistDns or songUrl)")
            finish()
            return
        }

        // Used to clamp the time bubble to the screen and to compute the expand scale for preview.
        screen = ScreenDimensions(this)

        rootView = View.inflate(this, R.layout.activity_contrib_video_subtitle, null) as ConstraintLayout
        setContentView(rootView)

        // Assigned only after validation, so these lateinit fields hold non-empty values from here
        // on.
        this.videoId = videoId
        this.artistDns = artistDns
        this.songUrl = songUrl
        this.subtitleLanguage = subtitleLangauge

        videoContainer = findViewById(R.id.video_container)
        controlsContainer = findViewById(R.id.controls_container)
        correctButton = findViewById(R.id.correct_button)
        correctButtonText = findViewById(R.id.correct_button_text)
        playPauseButton = findViewById(R.id.play_pause_button)
        playPauseButtonText = findViewById(R.id.play_pause_button_text)
        recButtonSmallRingView = findViewById(R.id.rec_button_small_ring)
        recButtonMediumRingView = findViewById(R.id.rec_button_medium_ring)
        recButtonBigRingView = findViewById(R.id.rec_button_big_ring)
        recButton = findViewById(R.id.rec_button)
        recButtonTextView = findViewById(R.id.rec_button_text)
        thumbVideoContainer = findViewById(R.id.video_loading_container)
        thumbImageView = findViewById(R.id.thumb_image_view)
        videoLoadingView = findViewById(R.id.loading_view)
        seekBarCurrentVideoTimeView = findViewById(R.id.seek_bar_video_current_time)
        seekBar = findViewById(R.id.seek_bar)
        seekBarVideoDurationView = findViewById(R.id.seek_bar_video_duration)
        videoCurrentVideoTimeView = findViewById(R.id.video_current_video_time)
        videoCurrentVideoTimeContainer = findViewById(R.id.video_current_video_time_container)
        recyclerView = findViewById(R.id.recycler_view)
        videoLoadingSubtitleMaskView = findViewById(R.id.video_loading_subtitle_mask)
        homeBackButton = findViewById(R.id.home_up_button)
        previewButton = findViewById(R.id.preview)
        fakePreviewButton = findViewById(R.id.fake_preview)
        skipToSelectedLineButton = findViewById(R.id.skip_to_selected_line_button)
        startSubtitlingInfoContainer = findViewById(R.id.start_subtitling_info_container)
        startSubtitlingInfoView = findViewById(R.id.start_subtitling_info_text)
        startSubtitlingButton = findViewById(R.id.start_subtitling_button)
        recyclerViewShadeView = findViewById(R.id.recycler_view_shade)
        controlsContainerShadeView = findViewById(R.id.controls_container_shade)
        countDownView = findViewById(R.id.count_down_view)
        previewLineView = findViewById(R.id.preview_lyrics_line)
        subtitleLanguagesButtonsView = findViewById(R.id.lyrics_language_buttons_view)
        submitButton = findViewById(R.id.submit_button)

        connectivityAlertView = findViewById(R.id.connection_alert_view)
        connectivityAlertView.animateUIChanges = true

        setupStatusBar()

        // Any player state other than PLAYING, including paused or cued, is treated as a request
        // to play.
        playPauseButton.setOnClickListener {
            val playerState = playerService?.youTubePlayer?.state

            if (playerState === Player.PlayerState.PLAYING) {
                playerService?.youTubePlayer?.pause()
            } else {
                playerService?.youTubePlayer?.resume()
            }
        }
        // Hold-to-record: the press starts a line's time range and lifting the finger ends it, so
        // the held span becomes the line's timing.
        recButton.setOnTouchListener(object : CustomTouchListener() {
            override fun onPress(v: View) {
                startRec()
            }

            override fun onTouchEnd(v: View) {
                stopRec()
            }
        })
        // Undo is throttled by the 400 ms cooldown. The first tap always passes because the
        // elapsed-realtime clock is far above the initial 0.
        correctButton.setOnClickListener {
            val currentTimeMs = SystemClock.elapsedRealtime()
            if (currentTimeMs - lastCorrectRecButtonTimeMS > CORRECT_REC_BUTTON_CLICK_COOL_DOWN_MS) {
                adapterController.undoRecording()
                lastCorrectRecButtonTimeMS = currentTimeMs
            }
        }
        // Stays unclickable until the isRecordingAllowed setter turns it on once the video can be
        // played.
        correctButton.isClickable = false

        homeBackButton.setOnClickListener { onBackPressed() }
        previewButton.setOnClickListener { preview(pressedAtFirstLine = false) }
        skipToSelectedLineButton.setOnClickListener {
            adapterController.scrollToSelectedLine(true)
        }
        // The submit button may ask for login if no user token is available.
        submitButton.setOnClickListener {
            submitSubtitle(it, true)
        }

        // The editor drives the list; the listener below reacts to its events by updating buttons,
        // balloons and the skip button.
        adapterController = LyricsSubtitleEditor(this, recyclerView, recyclerAdapter)
        adapterController.listener = (object : LyricsSubtitleEditor.SubtitleEditListener {

            // The balloon anchors above the row's warning icon; the list scroll listener dismisses
            // it because the anchor moves.
            override fun onLineWarningClicked(view: View, warningView: View, position: Int) {
                showBalloon(BalloonInfo.FIX_THE_LINES_WITH_TIMING_CONFLICT, warningView, Gravity.TOP)
            }

            // A long press opens the preview from the start of the video, but only when at least
            // one line has been recorded.
            override fun onLineLongClicked(view: View) {
                if (adapterController.recordedCount == 0) {
                    Log.w(TAG, "There are no subtitled lines. The Subtitle was not sent.")
                    return
                }
                preview(pressedAtFirstLine = true)
            }

            fun onWarningClicked(view: View) {
                showBalloon(BalloonInfo.FIX_THE_LINES_WITH_TIMING_CONFLICT, view, Gravity.TOP)
            }

            // A line click follows the same submit path as the submit button, with the line view
            // used as the balloon anchor.
            override fun onLineClicked(view: View) {
                submitSubtitle(view, true)
            }

            fun onLineTimingCleared(position: Int) {
                updatePreviewButtonVisibility()
            }

            // Points the skip button's icon according to the side the editor reports: rotation 0
            // for TOP, flipped 180° for BOTTOM. Any other value is only logged.
            override fun onGravityChanged(gravity: Int) {
                when (gravity) {
                    Gravity.TOP -> {
                        skipToSelectedLineButton.animate()
                            .rotation(0.0f)
                            .start()
                    }
                    Gravity.BOTTOM -> {
                        skipToSelectedLineButton.animate()
                            .rotation(180.0f)
                            .start()
                    }
                    else -> {
                        Log.w(TAG, "unknown location: $gravity")
                    }
                }
            }

            // While the editor follows playback the skip-to-line button is pointless and is
            // hidden; it comes back when following stops.
            override fun onFollowPlaybackChanged(isVisible: Boolean) {
                if (isVisible) {
                    skipToSelectedLineButton.makeGone(true)
                } else {
                    skipToSelectedLineButton.makeVisible(true)
                }
            }

            // Recorded and warning counts both feed the preview button's visibility.
            override fun onRecordedCountChanged(position: Int) {
                updatePreviewButtonVisibility()
            }

            override fun onWarningCountChanged(warningLines: Int) {
                updatePreviewButtonVisibility()
            }

            override fun onLineVisible(lineItem: View) {}

        })
        // Shows the current line over the video during preview; fed by onPositionChanged only in
        // PREVIEWING.
        previewController = SubtitlePreviewController(previewLineView, adapterController)

        // The thumbnail fills the video area until onVideoCanBePlayed hides its container.
        val thumbUri = String.format(YOUTUBE_THUMB_LINK_FORMAT, videoId)
        val imageRequest = ImageRequest.Builder(this)
            .data(thumbUri)
            .target(thumbImageView)
            .build()
        applicationContext.imageLoader.enqueue(imageRequest)

        // Progress is a percentage. The bar stays disabled until the video first becomes playable.
        seekBar.max = VIDEO_SEEK_BAR_MAX_PROGRESS
        seekBar.isEnabled = false

        // The current-time bubble starts fully transparent.
        setVideoCurrentVideoTimeContainerAlpha(0)

        seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                val screenDimensions = ScreenDimensions(this@ContribVideoSubtitleActivity)
                // Last progress set by the user's drag, or -1 when no drag value is pending;
                // onStopTrackingTouch uses it to seek and then resets it.
                var userProgress = -1

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Without a player there is no duration to map progress to, so the update is
                    // skipped.
                    val youTubeVideoService = playerService?.youTubePlayer ?: return

                    if (fromUser) {
                        // Only user changes are stored; progress set from playback leaves
                        // userProgress untouched.
                        userProgress = progress
                    }

                    adjustVideoCurrentVideoTimeContainerPosition()
                    // Time under the thumb from the dragged progress: 25 of max 100 with a total
                    // of 240,000 ms gives 60,000 ms, shown as "01:00" in both the bubble and the
                    // seek bar label.
                    val seekTo = userProgress.toDouble() / seekBar!!.max * youTubeVideoService.totalDuration

                    val videoTime = timeMsToString(seekTo.toLong())
                    videoCurrentVideoTimeView.text = videoTime
                    seekBarCurrentVideoTimeView.text = videoTime
                }

                // The bubble stays visible with no expiry while the finger is down.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    showVideoCurrentVideoTimeContainer(expirationTime = null)
                    isUserSeeking = true
                }

                // Schedules the bubble to hide two seconds after release, and seeks only if a drag
                // value was recorded.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isUserSeeking = false
                    showVideoCurrentVideoTimeContainer(DEFAULT_CURRENT_VIDEO_TIME_VISIBILITY_EXPIRATION_TIME_MS)
                    if (userProgress < 0) {
                        return
                    }
                    val p = userProgress.toDouble() / seekBar!!.max
                    val service = playerService?.youTubePlayer!!
                    val seekToMs = p * service.totalDuration
                    // Goes through this activity's seekTo so the editor hears about the jump as
                    // well as the player.
                    seekTo(seekToMs.roundToLong())
                    userProgress = -1
                    shouldSync = true
                }
            }
        )

        // The conflict balloon is anchored to a row's warning icon, so any scroll closes it; other
        // balloons stay.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (currentBalloonInfo == BalloonInfo.FIX_THE_LINES_WITH_TIMING_CONFLICT) {
                    infoBalloon?.dismiss()
                }
            }
        })

        // Touches on the video area go to the player's view and show the time bubble only while
        // subtitling or previewing. Returning true consumes them in every state, so the video
        // cannot be tapped during loading or the countdown.
        videoContainer.setOnTouchListener { _, motionEvent ->
            if (state == State.SUBTITLING || state == State.PREVIEWING) {

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> showVideoCurrentVideoTimeContainer(expirationTime = null)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showVideoCurrentVideoTimeContainer(DEFAULT_CURRENT_VIDEO_TIME_VISIBILITY_EXPIRATION_TIME_MS)
                }

                val youTubeVideo: YouTubeVideoView? =
                    playerService?.youTubePlayer?.videoView

                youTubeVideo?.dispatchTouchEvent(motionEvent)
            }
            true
        }

        startSubtitlingButton.setOnClickListener {
            onStartSubtitlingRequested()
        }

        subtitleLanguagesButtonsView.onButtonClickListener = (
            object : LyricsLanguageButtonsView.ButtonClickListener {
                // Switches the subtitle language to the song's current translation; a missing
                // translation language is treated as a broken state and throws.
                override fun onTranslationClick(view: View) {
                    val translatedSongLyricsLanguage = song?.songLyrics?.getCurrentTranslation()?.language
                    if (translatedSongLyricsLanguage.isNullOrEmpty()) {
                        throw IllegalStateException("Translated song lyrics language is null or empty")
                    }
                    subtitleLanguage = translatedSongLyricsLanguage
                    subtitleLanguagesButtonsView.selectTranslationButton()
                }

                fun onBothLanguagesClicked(view: View) {
                }

                fun onRomanizedClicked(view: View) {
                }

                // Switches back to the original lyrics' language; assumes the song has already
                // been fetched.
                override fun onOriginalClick(view: View) {
                    val originalSongLyricsLanguage = song!!.songLyrics?.originalLyrics?.language
                    if (originalSongLyricsLanguage.isNullOrEmpty()) {
                        throw IllegalStateException("Original song lyrics language is null or empty")
                    }
                    subtitleLanguage = originalSongLyricsLanguage
                    subtitleLanguagesButtonsView.selectOriginalButton()
                }

                override fun onMeaningClick(view: View) {
                }

                override fun onOriginalCloseClick(view: View) {
                }

                override fun onTranslationCloseClick(view: View) {
                }

            }
        )

        // The saved bundle goes to fetchRequiredInfo and is applied only after the song and
        // subtitles arrive, because restoring SUBTITLING or PREVIEWING needs them loaded in the
        // editor.
        if (state != State.NONE) {
            loadState(state, forceReload = true, withAnimation = false)
        } else {
            fetchRequiredInfo(savedInstanceState)
        }
        // Removed again in onDestroy.
        ConnectivityMonitor.addListener(connectionMonitorListener)
    }

    /**
     * The lines must be in the editor before the countdown so the list shows them while counting
     * down.
     */
    private fun onStartSubtitlingRequested() {
        loadTheCorrectSubtitleIntoTheListViewAdapter()
        loadState(State.STARTING_TO_SUBTITLE, forceReload = false, withAnimation = true)
    }

    /**
     * Called by the countdown runnable on its last tick; playback resumes and recording is enabled
     * in the same step.
     */
    fun onCountDownToStartSubtitlingFinished() {
        playerService?.youTubePlayer?.resume()
        loadState(State.SUBTITLING, forceReload = false, withAnimation = true)
    }

    /**
     * The status bar color is only set below Android 15 (API 35).
     */
    private fun setupStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return
        }
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.contrib_video_subtitle_activity_status_bar_color
        )
    }

    override fun getAnalyticsPage(): AnalyticsPage = SubtitleAnalyticsPage()

    /**
     * Replaces any shown balloon with a new one for the given hint, anchored to clickedOn on the
     * given side. Only the four side gravities are accepted and any other value throws; every call
     * here passes TOP. The balloon closes on click or on a touch outside it.
     */
    private fun showBalloon(currentBalloonInfo: BalloonInfo, clickedOn: View, gravity: Int) {

        this.currentBalloonInfo = currentBalloonInfo

        infoBalloon?.dismiss()

        val balloon = infoBalloonGenerator.createBalloon(
            this,
            getString(currentBalloonInfo.stringRes),
            outsideTouchable = true,
            dismissOnClick = true
        ) { it.dismiss() }

        val pointOriginMargin = resources.getDimensionPixelSize(
            R.dimen.default_info_balloon_margin
        )

        when (gravity) {
            Gravity.TOP -> balloon.showAbove(
                clickedOn,
                pointOriginMargin,
                true
            )
            Gravity.BOTTOM -> balloon.showBelow(
                clickedOn,
                pointOriginMargin,
                true
            )
            Gravity.LEFT -> balloon.showLeft(
                clickedOn,
                pointOriginMargin,
                true
            )
            Gravity.RIGHT -> balloon.showRight(
                clickedOn,
                pointOriginMargin,
                true
            )
            else -> throw IllegalArgumentException("Invalid gravity: $gravity")
        }

        infoBalloon = balloon
    }

    /**
     * In preview, back returns to subtitling instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (state == State.PREVIEWING) {
            loadState(State.SUBTITLING, forceReload = false, withAnimation = true)
            return
        }
        super.onBackPressed()

    }

    /**
     * Tears down in this order: stop connectivity updates, interrupt any fetch thread still
     * waiting, stop the shared YouTube player and drop its listener so no callbacks reach this
     * destroyed activity, then release the video view and any balloon.
     */
    override fun onDestroy() {
        ConnectivityMonitor.removeListener(connectionMonitorListener)
        cancelCurrentInfoFetcherTask()
        val service = playerService
        val youTubeVideo = service?.youTubePlayer

        if (youTubeVideo != null) {
            youTubeVideo.stop()
            youTubeVideo.setListener(null)
        }
        // Unset when onCreate finished early on missing extras.
        if (::videoContainer.isInitialized) videoContainer.removeAllViews()

        infoBalloon?.dismiss()

        // Reports that the user did not finish the login this screen asked for.
        if (sendGaveUpOnLoginEventOnDestroy) {
            ContribAnalytics.sendGaveUpOnLoginEvent()
        }

        super.onDestroy()
    }

    /**
     * Takes over the service's YouTube player: hides the facade's own video player and moves the
     * YouTube view into this screen's container. The video is cued again unless it is the same
     * video and lines are already recorded; for example, returning with id "a" already playing and
     * 3 recorded lines keeps the current playback, while 0 lines or a different id triggers
     * loadVideo.
     */
    override fun onPlayerServiceAvailable(service: PlayerService) {
        super.onPlayerServiceAvailable(service)
        val facade = playerService?.playerFacade

        facade?.videoPlayer?.setPlayerVisibility(View.GONE)

        // Assumes the service always exposes a YouTube player here.
        service.youTubePlayer!!.also { suitableService ->
            if (suitableService.videoId == videoId) {
                if (adapterController.recordedCount == 0) {
                    loadVideo()
                }
            } else {
                loadVideo()
            }
            val videoView = suitableService.videoView
            val videoViewParent = videoView.parent

            // The view can be attached elsewhere by another screen sharing the player, so it is
            // detached and re-added centered, matching the container's height.
            if (videoViewParent != videoContainer) {
                videoView.removeFromParent()
                val videoViewParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                )
                videoContainer.addView(
                    videoView,
                    videoViewParams
                )
            }

            suitableService.setListener(object : YouTubePlayer.PlayerListener {
                override fun onYoutubeStateChanged(state: IYouTubeWebViewJsInterface.YoutubeState) {
                    when (state) {
                        // Any playable state enables recording through onVideoCanBePlayed. PLAYING
                        // also lets the editor sync to playback and turns the button into pause;
                        // PAUSED stops the sync and shows play.
                        IYouTubeWebViewJsInterface.YoutubeState.PLAYING -> {
                            onVideoCanBePlayed()
                            adapterController.isSyncing = true
                            playPauseButtonText.text = getString(R.string.pause)
                            playPauseButton.setImageResource(R.drawable.contrib_ic_controles_pause_inativo)
                        }
                        IYouTubeWebViewJsInterface.YoutubeState.PAUSED -> {
                            onVideoCanBePlayed()
                            adapterController.isSyncing = false
                            playPauseButtonText.text = getString(R.string.play)
                            playPauseButton.setImageResource(R.drawable.contrib_ic_controles_play)
                        }
                        IYouTubeWebViewJsInterface.YoutubeState.CUED -> {
                            onVideoCanBePlayed()
                        }
                        else -> {
                        }
                    }
                }

                // The duration arrives in seconds and is scaled to ms: 215 gives 215,000 ms, shown
                // as "03:35". The loading spinner is hidden once the video is cued.
                override fun onVideoCued(id: String, duration: Long) {
                    val videoDuration = timeMsToString(duration * 1000)
                    seekBarVideoDurationView.text = videoDuration
                    videoLoadingView.hideLoading()
                }

                // The editor gets every position; the preview line only gets positions while
                // previewing.
                override fun onPositionChanged(streamPositionMs: Long) {
                    if (state == State.PREVIEWING) {
                        previewController.onPositionChanged(streamPositionMs)
                    }

                    adapterController.onPlaybackPositionChanged(streamPositionMs)

                    if (isUserSeeking) {
                        return
                    }//don't update the progress, the user is seeking

                    val youTubeVideoService = playerService ?: return

                    // The display reads the player's bufferedPosition rather than
                    // streamPositionMs. For example, 90,000 of 240,000 ms gives 37.5, truncated to
                    // progress 37.
                    val currentTime = youTubeVideoService.youTubePlayer!!.bufferedPosition
                    val videoProgressPercentage =
                        currentTime.toDouble() / youTubeVideoService.youTubePlayer!!.totalDuration * 100
                    val videoTime = timeMsToString(currentTime)
                    seekBar.progress = videoProgressPercentage.toInt()
                    videoCurrentVideoTimeView.text = videoTime
                    seekBarCurrentVideoTimeView.text = videoTime
                }
            })
        }
    }

    /**
     * Second and last submission attempt after the login screen returns; with
     * attemptLoginRequestOnFailure false, a user still logged out leads to the give-up flag
     * instead of another login.
     */
    override fun onResume() {
        super.onResume()
        if (retrySubmitSubtitlesOnResume) {
            submitSubtitle(requester = null, attemptLoginRequestOnFailure = false)
            retrySubmitSubtitlesOnResume = false
        }
    }

    /**
     * Only resumable modes are saved. STARTING_TO_SUBTITLE is stored as SUBTITLING so a restore
     * skips the countdown, while FETCHING_REQUIRED_INFO and NONE are left out so a restore simply
     * fetches again and shows the start info.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.remove(SISK_STATE)
        when (state) {
            State.SHOWING_START_SUBTITLING_INFO ->
                outState.putSerializable(SISK_STATE, state)
            State.STARTING_TO_SUBTITLE ->
                outState.putSerializable(SISK_STATE, State.SUBTITLING)
            State.SUBTITLING,
            State.PREVIEWING ->
                outState.putSerializable(SISK_STATE, state)
            State.FETCHING_REQUIRED_INFO,
            State.NONE -> {
                // do nothing
            }
        }
        // Removed first so a stale name from an earlier bundle cannot survive when the current
        // name is empty.
        outState.remove(SISK_VIDEO_NAME)
        videoName.takeIf { !it.isNullOrEmpty() }?.let {
            outState.putString(SISK_VIDEO_NAME, videoName)
        }
        subtitleLanguage.takeIf { !it.isNullOrEmpty() }?.let {
            outState.putString(SISK_SUBTITLE_LANGUAGE, subtitleLanguage)
        }
        // Kept last because it returns early when no player is bound, which skips only the
        // playback position.
        val videoTime = playerService?.youTubePlayer?.bufferedPosition ?: return
        outState.putLong(SISK_CURRENT_VIDEO_TIME_MS, videoTime)
    }

    /**
     * Pauses playback and, unless the subtitle was already submitted, saves changed edits locally.
     * With at least one timed line it is upserted and the returned local id is passed to the
     * editor; with no timed lines but an existing database id it goes through
     * SubtitleDatabaseHelper.submitSubtitle instead.
     */
    override fun onStop() {
        super.onStop()
        playerService?.youTubePlayer?.pause()
        if (!subtitleSubmitted) {
            adapterController.buildEditedSubtitle()?.let { lastSaveResult ->
                lastSaveResult.first?.let { subtitleToSave ->
                    if (adapterController.computeHasChanges()) {
                        if (subtitleToSave.lines.any { it.hasTimeRange() }) {
                            SubtitleDatabaseHelper.upsertSubtitle(subtitleToSave).executeAsync { saveResult: AsyncQuery.Result<Long?>? ->
                                if (saveResult is AsyncQuery.Result.Success) {
                                    adapterController.setSavedSubtitleLocalId(saveResult.value!!)
                                }
                            }
                        } else if (subtitleToSave.dbId != null) {
                            AsyncQuery.execute(SubtitleDatabaseHelper.submitSubtitle(subtitleToSave))
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the parallel loading of song, subtitles and video title under the lock, after
     * cancelling any previous waiter. Each branch counts the latch down exactly once whatever its
     * outcome, so the waiting thread is released after both have reported.
     */
    private fun fetchRequiredInfo(savedInstanceState: Bundle?) {
        synchronized(requiredInfoFetcherLock) {
            cancelCurrentInfoFetcherTask()
            loadState(State.FETCHING_REQUIRED_INFO, forceReload = false, withAnimation = true)
            // One count for the song (and its subtitles), one for the video name
            val countDownLatch = CountDownLatch(2)
            var fetchedSong: SongInfo? = null
            var songError: RetrofitError? = null
            var fetchedVideoName: String? = null
            var fetchedSubtitles: List<Subtitle>? = null
            var subtitlesError: SubtitlesFetcher.Error? = null

            // The song branch chains the subtitle fetch and counts down once: right away when no
            // song id is available, including when the song request failed, or later from either
            // subtitle callback.
            fetchSongInfo { songInfo, error ->
                fetchedSong = songInfo
                songError = error
                // Prefers letrasId and falls back to the lyrics' songId.
                val songId = songInfo?.letrasId ?: songInfo?.songLyrics?.songId
                if (songId == null) {
                    countDownLatch.countDown()
                    return@fetchSongInfo
                }
                // When the song lists no subtitled videos, only the current video id is queried.
                subtitlesFetcher.fetch(
                    songId,
                    videoId,
                    songInfo?.songLyrics?.subtitledVideos ?: listOf(videoId),
                    object : SubtitlesFetcher.SubtitlesListener {
                        override fun onSubtitlesLoaded(approved: List<Subtitle>?, pending: List<Subtitle>?, unfinished: List<Subtitle>?) {
                            // Null lists are dropped before merging: 2 approved, null pending and
                            // 1 unfinished give 3 subtitles.
                            fetchedSubtitles = listOfNotNull(approved, pending, unfinished).flatten()
                            countDownLatch.countDown()
                        }

                        override fun onError(error: SubtitlesFetcher.Error) {
                            subtitlesError = error
                            countDownLatch.countDown()
                        }
                    }
                )
            }

            // A missing title is not fatal; the start info then shows its title-missing text.
            fetchVideoInfo { videoTitle, _ ->
                fetchedVideoName = videoTitle
                countDownLatch.countDown()
            }

            // Blocks off the main thread until both branches report. An interrupt from
            // cancelCurrentInfoFetcherTask ends it without posting anything.
            val task = object : Thread() {
                override fun run() {
                    try {
                        countDownLatch.await()
                    } catch (e: InterruptedException) {
                        return
                    }

                    // Posted back because loadState refuses to run off the main thread.
                    uiHandler.post {
                        val songInfo = fetchedSong
                        val subtitles = fetchedSubtitles
                        // Song and subtitles are both required; without either the user sees the
                        // fetch error and the screen closes after the dialog.
                        if (songInfo == null || subtitles == null) {
                            Log.w(TAG, "Failed to fetch the required info. Song error: $songError, subtitles error: $subtitlesError")
                            onErrorOccurred(Error.FETCH_REQUIRED_INFO_FAILED) { finish() }
                            return@post
                        }
                        song = songInfo
                        videoName = fetchedVideoName
                        availableSubtitles.clear()
                        availableSubtitles.addAll(subtitles)
                        // Restoration runs only now, when song and subtitles exist, so it can load
                        // the editor and a saved state.
                        if (savedInstanceState != null) {
                            recoverDataFromSavedInstanceState(savedInstanceState)
                        }
                        // Advances only if nothing else changed the state, for example a restore
                        // that already loaded SUBTITLING.
                        if (this@ContribVideoSubtitleActivity.state == ContribVideoSubtitleActivity.State.FETCHING_REQUIRED_INFO) {
                            loadState(ContribVideoSubtitleActivity.State.SHOWING_START_SUBTITLING_INFO, forceReload = false, withAnimation = true)
                        }
                    }
                }
            }
            task.start()

            requiredInfoFetcherTask = task
        }
    }

    /**
     * Runs its work only on the first playable callback, because isRecordingAllowed never goes
     * back to false. A restored position is applied before recording is enabled, then the seek bar
     * is enabled and the thumbnail and spinner are removed.
     */
    private fun onVideoCanBePlayed() {
        if (isRecordingAllowed) {
            return
        }

        val initialPlayerTimeMs: Long? = initialPlayerTimeMs
        this.initialPlayerTimeMs = null

        if (initialPlayerTimeMs != null) {
            playerService?.youTubePlayer?.seekTo(initialPlayerTimeMs)
        }

        isRecordingAllowed = true

        seekBar.isEnabled = true
        videoLoadingView.hideLoading()
        thumbVideoContainer.hide()
        correctButton.setImageResource(R.drawable.contrib_ic_controles_corrigir)
        correctButtonText.setTextColor(ContextCompat.getColor(this, R.color.contrib_video_subtitle_activity_correct_button_text_color))
    }

    /**
     * Delivers the song either from the cache or from LetrasApi. A cache hit is posted rather than
     * invoked inline, so the callback never runs inside the caller's synchronized block. Network
     * results arrive as SongInfo or as the RetrofitError.
     */
    private fun fetchSongInfo(callback: (songInfo: SongInfo?, error: RetrofitError?) -> Unit) {
        val cachedSongInfo = song
        if (cachedSongInfo != null && cachedSongInfo.getDns() == artistDns && cachedSongInfo.getUrl() == songUrl) {
            uiHandler.post { callback(cachedSongInfo, null) }
            return
        }

        lifecycleScope.launch {
            LetrasApi.getInstance(this@ContribVideoSubtitleActivity) { letrasApi ->
                letrasApi.getSong(artistDns, songUrl).enqueue(object : ResponseCallback<ProtoSong>() {
                    override fun onSuccess(result: ProtoSong) {
                        callback(SongInfo(result.song, result), null)
                    }

                    override fun onError(error: RetrofitError, statusCode: Int) {
                        callback(null, error)
                    }
                })
            }
        }
    }

    /**
     * Uses the cached name if present; otherwise takes the title from the main result or the first
     * listed one. A response without any title is reported as GENERIC_API_ERROR. Every outcome is
     * posted to the main thread.
     */
    private fun fetchVideoInfo(callback: (videoTitle: String?, error: RetrofitError?) -> Unit) {
        val cachedName = videoName
        if (!cachedName.isNullOrEmpty()) {
            uiHandler.post { callback(cachedName, null) }
            return
        }
        val ytApi: YoutubeApi = YoutubeApi.getInstance(this)
        ytApi.fetchStatisticsForVideo(videoId, object : YoutubeApi.StatisticsListener {
            override fun onStatisticsLoaded(infoResult: List<YTv3VideoStatisticsResult>, result: YTv3VideoStatisticsResult?) {
                val title = result?.title ?: infoResult.firstOrNull()?.title
                if (title == null) {
                    uiHandler.post { callback(null, RetrofitError.GENERIC_API_ERROR) }
                    return
                }
                uiHandler.post { callback(title, null) }
            }

            override fun onError(error: RetrofitError) {
                uiHandler.post { callback(null, error) }
            }
        })
    }

    /**
     * The single entry point for changing state; it must run on the main thread. A request for the
     * current state is ignored unless forceReload is set. onBeforeLoadingAState hides and disables
     * everything, then the state's loader shows what it needs and receives the previous state so
     * it can choose whether to animate.
     */
    internal fun loadState(state: State, forceReload: Boolean, withAnimation: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Cannot load a new state from a thread that is not the Main Thread. Current thread: ${Thread.currentThread().name}")
        }
        val previousState = this.state
        Logger.logDebug(TAG, "ChangeState: $previousState -> $state")
        if (previousState == state && !forceReload) {
            return
        }
        onBeforeLoadingAState(previousState, state)
        this.state = state
        when (state) {
            State.FETCHING_REQUIRED_INFO ->
                loadFetchingRequiredInfoState(previousState, withAnimation)
            State.SHOWING_START_SUBTITLING_INFO ->
                loadShowingStartSubtitlingInfoState(previousState, withAnimation)
            State.STARTING_TO_SUBTITLE ->
                loadStartToSubtitleState(previousState, withAnimation)
            State.SUBTITLING ->
                loadSubtitlingState(previousState, withAnimation)
            State.PREVIEWING ->
                loadPreviewingState(previousState, withAnimation)
            State.NONE -> {
                // Do nothing
            }
        }
    }

    /**
     * Common reset before any state: hides overlays, disables the three control buttons and
     * collapses the video when leaving preview. previewButton uses INVISIBLE so it keeps its
     * layout space.
     */
    private fun onBeforeLoadingAState(currentState: State, nextState: State) {
        recyclerView.visibility = View.INVISIBLE
        videoLoadingView.hideLoading()

        controlsContainer.visibility = View.GONE
        startSubtitlingInfoContainer.visibility = View.GONE
        recyclerViewShadeView.visibility = View.GONE
        controlsContainerShadeView.visibility = View.GONE
        countDownView.visibility = View.GONE
        previewLineView.visibility = View.GONE
        subtitleLanguagesButtonsView.visibility = View.GONE
        previewButton.visibility = View.INVISIBLE
        submitButton.visibility = View.GONE
        skipToSelectedLineButton.visibility = View.GONE
        recButton.isEnabled = false
        correctButton.isEnabled = false
        playPauseButton.isEnabled = false

        if (currentState == State.PREVIEWING) {
            unexpandVideo()
        }
    }

    /**
     * Shows only the controls area with its shade while data loads.
     */
    private fun loadFetchingRequiredInfoState(previousState: State, withAnimation: Boolean) {
        controlsContainer.makeVisible(withAnimation)
        recButtonTextView.makeVisible(withAnimation)
        controlsContainerShadeView.visibility = View.VISIBLE
    }

    /**
     * Fills the start info and, when no language was passed in, picks one. Without translated
     * lyrics the original is used; without original lyrics the translation is used; with both, the
     * original is preselected and the language selector is shown. For example, a song with both
     * languages opens on the original with the selector visible.
     */
    private fun loadShowingStartSubtitlingInfoState(
        previousState: State,
        withAnimation: Boolean
    ) {
        startSubtitlingInfoView.text = if (videoName.isNullOrEmpty()) {
            getString(R.string.start_subtitling_video_info_title_missing)
        } else {
            getString(R.string.start_subtitling_video_info_format, videoName)
        }
        controlsContainer.makeVisible(withAnimation && previousState == State.FETCHING_REQUIRED_INFO)
        recButtonTextView.makeVisible(withAnimation && previousState == State.FETCHING_REQUIRED_INFO)
        startSubtitlingInfoContainer.makeVisible(withAnimation)
        controlsContainerShadeView.visibility = View.VISIBLE

        // The song must be loaded before this state; fetchRequiredInfo only moves here after
        // storing it.
        val song = song ?: throw IllegalStateException("song is null")
        if (subtitleLanguage.isNullOrEmpty()) {
            val hostSongLanguage = song.songLyrics?.originalLyrics
            val translatedSongLanguage = song.songLyrics?.getCurrentTranslation()
            if (translatedSongLanguage?.lyrics.isNullOrEmpty()) {
                subtitleLanguage = hostSongLanguage!!.language
            } else if (hostSongLanguage?.lyrics.isNullOrEmpty()) {
                subtitleLanguage = translatedSongLanguage!!.language
            } else {
                subtitleLanguage = hostSongLanguage!!.language
                subtitleLanguagesButtonsView.selectOriginalButton()
                subtitleLanguagesButtonsView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the list, shades and the countdown view, resets the counter to 3 and starts the
     * countdown loop right away.
     */
    private fun loadStartToSubtitleState(
        previousState: State,
        withAnimation: Boolean
    ) {
        controlsContainer.visibility = View.VISIBLE
        recButtonTextView.visibility = View.VISIBLE
        recyclerView.makeVisible(withAnimation)
        recyclerViewShadeView.visibility = View.VISIBLE
        controlsContainerShadeView.visibility = View.VISIBLE
        countDownView.makeVisible(withAnimation)
        currentCountDownTimeSeconds = START_SUBTITLING_COUNTDOWN_SECONDS
        uiHandler.post(countDownAnimationRunnable)
    }

    /**
     * Enables recording controls and jumps the list to the selected line without animating the
     * scroll. Animations run only when coming back from preview, because the countdown had already
     * shown the controls and list.
     */
    private fun loadSubtitlingState(previousState: State, withAnimation: Boolean) {
        val lyricsSubtitleEditor = adapterController
        lyricsSubtitleEditor.scrollToSelectedLine(false)
        recButton.isEnabled = true
        correctButton.isEnabled = true
        playPauseButton.isEnabled = true
        if (!lyricsSubtitleEditor.followPlayback) {
            skipToSelectedLineButton.makeVisible(withAnimation)
        }
        controlsContainer.makeVisible(withAnimation && previousState == State.PREVIEWING)
        recyclerView.makeVisible(withAnimation && previousState == State.PREVIEWING)
        updatePreviewButtonVisibility()
    }

    /**
     * Falls back to subtitling without animation when the preview controller refuses. Because
     * this.state is already PREVIEWING by then, the fallback is handled as leaving preview, so
     * onBeforeLoadingAState also collapses the video.
     */
    private fun loadPreviewingState(
        previousState: State,
        withAnimation: Boolean
    ) {
        if (!previewController.canPreview()) {
            Log.w(TAG, "tried to switch to the ${State.PREVIEWING} state, but the current subtitle is not ready for being previewed")
            loadState(State.SUBTITLING, forceReload = false, withAnimation = false)
            return
        }
        updateSubmitButtonLayout()
        previewLineView.makeVisible(withAnimation)
        submitButton.makeVisible(withAnimation)
        expandVideo()
    }

    /**
     * Picks the subtitle to edit for the chosen language. With no candidate, a new subtitle with
     * no id is built from the lyrics in that language, or the screen finishes when no lyrics exist
     * for it. Otherwise one with a dbId wins, then one from the current CCID user, then the first
     * candidate. For example, candidates [other user's, own, one with a dbId] resolve to the one
     * with the dbId.
     */
    private fun loadTheCorrectSubtitleIntoTheListViewAdapter() {
        val song: SongInfo = song ?: throw IllegalStateException("Song is null.")
        val songId = song.letrasId ?: song.songLyrics?.songId ?: throw IllegalStateException("Song id from the song is missing")
        val subtitleLanguage = subtitleLanguage
        if (subtitleLanguage == null) {
            Log.w(TAG, "No subtitle language selected")
            return
        }

        val possibleSubtitles = ArrayList<Subtitle>()
        for (subtitle in availableSubtitles) {
            if (subtitle.lang == subtitleLanguage) {
                possibleSubtitles.add(subtitle)
            }
        }

        if (possibleSubtitles.isEmpty()) {
            val hostSongLyrics = song.songLyrics?.originalLyrics
            val hostSongLanguage = hostSongLyrics?.language
            val selectedLanguageLyrics = if (hostSongLanguage == subtitleLanguage) {
                song.songLyrics?.originalLyrics?.lyrics
            } else {
                val translatedLyrics = song.songLyrics?.translations?.get(subtitleLanguage)
                translatedLyrics?.lyrics
            }
            if (selectedLanguageLyrics == null) {
                Log.w(TAG, "There is no lyrics for the following language: $subtitleLanguage")
                finish()
                return
            }
            adapterController.loadSubtitle(
                Subtitle(
                    null,
                    videoId,
                    songId,
                    subtitleLanguage,
                    selectedLanguageLyrics
                ),
                false
            )
            return
        }

        val userId = CCIDManager.userId
        val subtitleToShow = possibleSubtitles.find { it.dbId != null }
            ?: possibleSubtitles.find { it.userId == userId }
            ?: possibleSubtitles.first()

        adapterController.loadSubtitle(
            subtitleToShow,
            false
        )

    }

    /**
     * Applies saved values in dependency order: name, language and position first, then the state.
     * Modes that show lines load the editor first so the state loader finds them.
     */
    internal fun recoverDataFromSavedInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(SISK_VIDEO_NAME)) {
            videoName = savedInstanceState.getString(SISK_VIDEO_NAME)
        }
        if (savedInstanceState.containsKey(SISK_SUBTITLE_LANGUAGE)) {
            subtitleLanguage = savedInstanceState.getString(SISK_SUBTITLE_LANGUAGE)
        }
        if (savedInstanceState.containsKey(SISK_CURRENT_VIDEO_TIME_MS)) {
            initialPlayerTimeMs = savedInstanceState.getLong(SISK_CURRENT_VIDEO_TIME_MS)
        }
        if (savedInstanceState.containsKey(SISK_STATE)) {
            val previousState = savedInstanceState.getSerializable(SISK_STATE) as State
            if (previousState == State.SUBTITLING || previousState == State.PREVIEWING || previousState == State.STARTING_TO_SUBTITLE) {
                loadTheCorrectSubtitleIntoTheListViewAdapter()
            }
            loadState(previousState, forceReload = true, withAnimation = false)
        }
    }

    /**
     * Shows the spinner until the player reports CUED or a playable state.
     */
    private fun loadVideo() {
        videoLoadingView.showLoading()
        playerService?.youTubePlayer?.cueVideo(videoId, false)
    }

    /**
     * Interrupts the waiting thread only if it is still alive and always clears the reference; it
     * shares the fetch lock so it cannot race a new fetch being set up.
     */
    private fun cancelCurrentInfoFetcherTask() {
        synchronized(requiredInfoFetcherLock) {
            requiredInfoFetcherTask?.let {
                if (it.isAlive) {
                    it.interrupt()
                }
                requiredInfoFetcherTask = null
            }
        }
    }

    /**
     * The preview button shows only in SUBTITLING with at least one recorded line, and stays
     * INVISIBLE otherwise so the layout does not shift.
     */
    fun updatePreviewButtonVisibility() {
        val isAtSubtitlingState = state == State.SUBTITLING
        previewButton.visibility = if (isAtSubtitlingState && adapterController.recordedCount > 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Centers the time bubble over the seek bar thumb and clamps it to the screen. For example,
     * seek bar x 40, thumb left 200 and width 30 give offset 215; with padding 16 and bubble width
     * 100: 40 + 215 − 50 − 8 = 197, within 0 to 980 on a 1080 px screen.
     */
    private fun adjustVideoCurrentVideoTimeContainerPosition() {
        val seekBarX = seekBar.x.toInt()
        val thumbWidth = seekBar.thumb.bounds.width()
        val progressThumbOffsetX = seekBar.thumb.bounds.left + thumbWidth / 2
        val seekBarPaddingLeft = seekBar.paddingLeft

        val timeContainerWidth = videoCurrentVideoTimeContainer.width
        val minTranslationX = 0
        val maxTranslationX = screen.width - timeContainerWidth
        val timeContainerTranslationUnrestricted = seekBarX + progressThumbOffsetX - timeContainerWidth / 2 - seekBarPaddingLeft / 2
        val timeContainerTranslationX = timeContainerTranslationUnrestricted.coerceIn(minTranslationX, maxTranslationX)

        videoCurrentVideoTimeContainer.translationX = timeContainerTranslationX.toFloat()
    }

    /**
     * Fades in only from fully hidden and always cancels a pending hide. A null expiry keeps the
     * bubble up indefinitely, which is used while a finger is down.
     */
    private fun showVideoCurrentVideoTimeContainer(expirationTime: Long?) {
        if (lastVideoCurrentVideoTimeContainer == MIN_ALPHA_INT) {
            showVideoCurrentVideoTimeContainerAnimator.start()
        }
        uiHandler.removeCallbacks(showVideoCurrentVideoTimeContainerRunnable)
        expirationTime ?: return
        uiHandler.postDelayed(showVideoCurrentVideoTimeContainerRunnable, expirationTime)
    }

    /**
     * Maps 0 to 255 onto view alpha 0 to 1: 128 gives about 0.502.
     */
    private fun setVideoCurrentVideoTimeContainerAlpha(alphaInt: Int) {
        lastVideoCurrentVideoTimeContainer = alphaInt.coerceIn(MIN_ALPHA_INT, MAX_ALPHA_INT)
        videoCurrentVideoTimeContainer.alpha =  lastVideoCurrentVideoTimeContainer.toFloat() / MAX_ALPHA_INT
    }

    /**
     * Starts a line's time range. It needs a player and a playable video and respects the 400 ms
     * debounce. It stores the current position, makes sure the video plays and tells the editor
     * before animating the rings into their recording look.
     */
    private fun startRec() {
        val playerService = playerService ?: return
        val youTubeVideoService = playerService.youTubePlayer ?: return

        if (!isRecordingAllowed) {
            return
        }

        val currentTimeMs = SystemClock.elapsedRealtime()
        if (currentTimeMs - lastStartRecButtonTimeMs < MIN_TIME_MS_BETWEEN_REC_STARTING_TIMES) {
            return
        }

        lastStartRecButtonTimeMs = currentTimeMs

        isRecording = true
        startRecVideoTimeMs = youTubeVideoService.bufferedPosition
        if (youTubeVideoService.state != Player.PlayerState.PLAYING) {
            youTubeVideoService.resume()
        }

        adapterController.onRecordingStarted(startRecVideoTimeMs)

        // The apply block addresses the animators by index, so their order here must match the
        // targets below.
        arrayOf(
            recButtonSmallRingView.animate(),
            recButtonMediumRingView.animate(),
            recButtonBigRingView.animate(),
            recButtonTextView.animate()
        ).apply {
            this[0].alpha(RECORDING_REC_BUTTON_SMALL_RING_ALPHA)
            this[1].scaleX(RECORDING_REC_BUTTON_MEDIUM_RING_SCALE)
                .scaleY(RECORDING_REC_BUTTON_MEDIUM_RING_SCALE)
            this[2].scaleX(RECORDING_REC_BUTTON_BIG_RING_SCALE)
                .scaleY(RECORDING_REC_BUTTON_BIG_RING_SCALE)
            this[3].alpha(RECORDING_REC_BUTTON_BUTTON_TEXT_ALPHA) // fade out
        }.forEach {
            it.duration = START_STOP_REC_ANIM_TIME_MS
            it.start()
        }
    }

    /**
     * Ends the range started by startRec, ignoring releases with no accepted press, and reports
     * the release position to the editor. The recorded length comes from video positions: start
     * 10,000 and stop 10,150 give 150 ms, under 200, so the hold-to-edit hint appears above the
     * big ring.
     */
    private fun stopRec() {
        val playerService = playerService ?: return
        val youTubeVideoService = playerService.youTubePlayer ?: return

        if (!isRecordingAllowed) {
            return
        }

        if (!isRecording) {
            return
        }

        isRecording = false
        val stopRecVideoTimeMs = youTubeVideoService.bufferedPosition
        val recElapsedTimeMs = stopRecVideoTimeMs - startRecVideoTimeMs
        startRecVideoTimeMs = 0L

        adapterController.onRecordingStopped(stopRecVideoTimeMs)

        arrayOf(
            recButtonSmallRingView.animate(),
            recButtonMediumRingView.animate(),
            recButtonBigRingView.animate(),
            recButtonTextView.animate()
        ).apply {
            this[0].alpha(NOT_RECORDING_REC_BUTTON_SMALL_RING_ALPHA) // fade out
            this[1].scaleX(NOT_RECORDING_REC_BUTTON_MEDIUM_RING_SCALE)
                .scaleY(NOT_RECORDING_REC_BUTTON_MEDIUM_RING_SCALE)
            this[2].scaleX(NOT_RECORDING_REC_BUTTON_BIG_RING_SCALE)
                .scaleY(NOT_RECORDING_REC_BUTTON_BIG_RING_SCALE)
            this[3].alpha(NOT_RECORDING_REC_BUTTON_TEXT_ALPHA)
        }.forEach {
            it.duration = START_STOP_REC_ANIM_TIME_MS
            it.start()
        }

        if (recElapsedTimeMs < MAX_REC_TIME_MS_TO_SHOW_PRESS_TO_EDIT_THE_TIME_INFO_BALLOON) {
            showBalloon(
                BalloonInfo.KEEP_THE_BUTTON_PRESSED_TO_EDIT_THE_TIMING,
                recButtonBigRingView,
                Gravity.TOP
            )
        }
    }

    /**
     * Enters preview and plays; a long-pressed line starts the preview from the beginning of the
     * video.
     */
    private fun preview(pressedAtFirstLine: Boolean) {
        loadState(State.PREVIEWING, forceReload = false, withAnimation = true)
        if (pressedAtFirstLine) {
            seekTo(0L)
        }
        playerService?.youTubePlayer?.resume()
    }

    /**
     * Keeps player and editor in step: every seek made here is also reported to the editor.
     */
    private fun seekTo(position: Long) {
        val playerService = playerService ?: return
        val youTubeVideoService = playerService.youTubePlayer ?: return

        youTubeVideoService.seekTo(position)
        adapterController.onPlaybackSeek(position)
    }

    /**
     * Formats milliseconds as minutes and seconds; null gives "00:00".
     */
    private fun timeMsToString(timeMs: Long?): String {
        if (timeMs == null) {
            return String.format(VIDEO_TIME_FORMAT, 0, 0)
        }
        val videoTimeMin = timeMs / MINUTE_IN_MS
        val videoTimeSec = (timeMs % MINUTE_IN_MS) / SECOND_IN_MS
        return String.format(VIDEO_TIME_FORMAT, videoTimeMin, videoTimeSec)
    }

    /**
     * Enlarges the video to the screen width for preview. The scale is screen width over container
     * width: 720 px on a 1080 px screen gives 1.5. With the pivot at the bottom center, the scaled
     * top rises by height × (scale − 1), so the top margin of that size below the back button (405
     * × 0.5 ≈ 202 px) keeps the enlarged video's top at the button's bottom edge. The seek bar
     * labels move to their expanded margins.
     */
    private fun expandVideo() {
        val videoContainerWidth = videoContainer.width
        val videoContainerHeight = videoContainer.height

        val scale = screen.width.toFloat() / videoContainerWidth

        ConstraintSet().apply {
            clone(rootView)
            clear(videoContainer.id, ConstraintSet.TOP)
            clear(seekBarCurrentVideoTimeView.id, ConstraintSet.START)
            clear(seekBarVideoDurationView.id, ConstraintSet.END)
            connect(
                videoContainer.id,
                ConstraintSet.TOP,
                homeBackButton.id,
                ConstraintSet.BOTTOM,
                (videoContainerHeight * (scale - 1.0f)).toInt()
            )
            connect(
                seekBarCurrentVideoTimeView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                resources.getDimensionPixelSize(R.dimen.contrib_video_subtitle_activity_seek_bar_expanded_video_current_time_margin_start)
            )
            connect(
                seekBarVideoDurationView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                resources.getDimensionPixelSize(R.dimen.contrib_video_subtitle_activity_seek_bar_expanded_video_duration_margin_end)
            )
            // beginDelayedTransition must come before applyTo so the constraint change is
            // animated; the bubble is repositioned when the transition ends because the seek bar
            // has moved.
            rootView.let { rootView ->
                val transition = ChangeBounds().apply {
                    duration = EXPAND_VIDEO_ANIMATION_DURATION_MS
                    addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            adjustVideoCurrentVideoTimeContainerPosition()
                        }
                    })
                }
                TransitionManager.beginDelayedTransition(rootView, transition)
            }
            applyTo(rootView)
        }

        videoContainer.apply {
            pivotX = videoContainer.width / 2.0f
            pivotY = videoContainer.height.toFloat()
            animate().cancel()
            animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(EXPAND_VIDEO_ANIMATION_DURATION_MS)
                .start()
        }
    }

    /**
     * Reverses expandVideo: the container returns to the parent's top with no margin, the labels
     * return to their normal margins and the scale goes back to 1.
     */
    private fun unexpandVideo() {
        ConstraintSet().apply {
            clone(rootView)
            clear(videoContainer.id, ConstraintSet.TOP)
            clear(seekBarCurrentVideoTimeView.id, ConstraintSet.START)
            clear(seekBarVideoDurationView.id, ConstraintSet.END)
            connect(
                videoContainer.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
            )
            connect(
                seekBarCurrentVideoTimeView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                resources.getDimensionPixelSize(R.dimen.contrib_video_subtitle_activity_seek_bar_unexpanded_video_current_time_margin_start)
            )
            connect(
                seekBarVideoDurationView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                resources.getDimensionPixelSize(R.dimen.contrib_video_subtitle_activity_seek_bar_unexpanded_video_duration_margin_end)
            )
            rootView.let { rootView ->
                val transition = ChangeBounds().apply {
                    duration = UNEXPAND_VIDEO_ANIMATION_DURATION_MS
                    addListener(object : TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            adjustVideoCurrentVideoTimeContainerPosition()
                        }
                    })
                }
                TransitionManager.beginDelayedTransition(rootView, transition)
            }
            applyTo(rootView)
        }
        videoContainer.apply {
            pivotX = videoContainer.width / 2.0f
            pivotY = videoContainer.height.toFloat()
            animate().cancel()
            animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(UNEXPAND_VIDEO_ANIMATION_DURATION_MS)
                .start()
        }
    }

    /**
     * Shows a one-button dialog with the error's texts, and onDone runs on either button or on
     * cancel. An error without texts skips the dialog and calls onDone immediately.
     */
    internal fun onErrorOccurred(
        error: Error,
        onDone: () -> Unit = {}
    ) {
        val errorTitleRes = error.titleRes
        val errorMessageRes = error.messageRes
        if (errorTitleRes == null || errorMessageRes == null) {
            onDone()
            return
        }
        val title = resources.getString(errorTitleRes)
        val message = resources.getString(errorMessageRes)
        val positiveOption = resources.getString(R.string.ok)

        val thanksForTheContributionDialog = YesNoDialogFragment.newInstance(
            title,
            message,
            positiveOption,
            null
        )
        thanksForTheContributionDialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onYesClick() {
                thanksForTheContributionDialog.dismiss()
                onDone()
            }

            override fun onNoClick() {
                thanksForTheContributionDialog.dismiss()
                onDone()
            }

            override fun onCancel() {
                onDone()
            }
        })
        thanksForTheContributionDialog.show(
            /* manager = */ supportFragmentManager,
            /* fragmentTag = */ TAG
        )
    }

    /**
     * Runs the submission checks in order. An already timed original with no changes only
     * refreshes the submit button and shows the no-modifications hint. Nothing recorded is only
     * logged. A subtitle that cannot be built or has no text reports NO_SUBTITLE_TO_SAVE. Timing
     * conflicts show a hint. Only then is a CCID token requested; balloons appear only when a
     * requester view is given.
     */
    private fun submitSubtitle(requester: View?, attemptLoginRequestOnFailure: Boolean) {
        val lyricsSubtitleEditor = adapterController
        if (lyricsSubtitleEditor.isOriginalTimed && !lyricsSubtitleEditor.computeHasChanges()) {
            lyricsSubtitleEditor.computeHasChanges()
            updateSubmitButtonLayout()
            requester?.let {
                showBalloon(
                    BalloonInfo.NO_MODIFICATIONS_TO_SUBMIT,
                    requester, Gravity.TOP
                )
            }
            return
        }
        if (lyricsSubtitleEditor.recordedCount == 0) {
            Log.w(TAG, "There are no subtitled lines. The Subtitle was not sent.")
            return
        }
        val (subtitleToSave, doesSubtitleToSaveHaveConflicts) =
            lyricsSubtitleEditor.buildEditedSubtitle() ?: Pair(null, null)
        if (subtitleToSave == null ||
            !subtitleToSave.hasAnyText() ||
            doesSubtitleToSaveHaveConflicts == null) {
            Log.w(TAG, "subtitleToSave or doesSubtitleToSaveHaveConflicts is null")
            onErrorOccurred(Error.NO_SUBTITLE_TO_SAVE)
            return
        }
        if (doesSubtitleToSaveHaveConflicts) {
            requester?.let {
                showBalloon(
                    BalloonInfo.FIX_THE_TIMING_CONFLICTS_TO_SUBMIT,
                    it, Gravity.TOP
                )
            }
            return
        }
        // A token leads to the upload. Not logged in leads to the login screen when allowed, or to
        // the give-up flag on the retry after a login was requested. Any other error logs out and
        // shows the token error.
        CCIDManager.requestToken { userToken, error ->
            when (error) {
                null -> {
                    sendGaveUpOnLoginEventOnDestroy = false
                    submitVideoSubtitle(userToken!!, subtitleToSave)
                }
                CCIDManager.Error.NOT_LOGGED_IN -> {
                    if (attemptLoginRequestOnFailure) {
                        CCIDManager.launchLoginCcid(this)
                        requestedCCIDLogIn = true
                        retrySubmitSubtitlesOnResume = true
                    } else if (requestedCCIDLogIn) {
                        sendGaveUpOnLoginEventOnDestroy = true
                    }
                }
                else -> {
                    Log.d(TAG, "Failure to acquire user token, error ${error.name}")
                    CCIDManager.logout()
                    onErrorOccurred(Error.FETCH_USER_TOKEN_FAILED)
                }
            }
        }
    }

    /**
     * Converts the edited subtitle into a SubtitleBase. The translation id comes from the song's
     * translation matching the subtitle's language and is null for the original. A present
     * subtitleId marks an edit. Both flags travel in the SubmitRequest given to ContribApi along
     * with the user token.
     */
    private fun submitVideoSubtitle(userToken: String, subtitle: Subtitle) {
        val songId = subtitle.songId
        val videoId = subtitle.videoId
        val text = SubtitleBase.Text(subtitle)
        val song = song!!
        val translationId = song.translations?.get(subtitle.lang)?.id
        val subtitleId = subtitle.subtitleId
        val subTitle = SubtitleBase(
            songId,
            videoId,
            text,
            subtitleId,
            translationId
        )
        val isEditingSubtitle = subTitle.subtitleId != null
        val isTranslation = subTitle.translationId != null

        ContribApi.getInstance(this, SubmitRequest(isEditingSubtitle, userToken, subTitle, this, isTranslation))
    }

    /**
     * Maps the two flags to one of four events: edit plus translation, edit of the original, new
     * translation, or new original.
     */
    internal fun sendContribVideoSubtitleSentEvent(context: Context, isEditing: Boolean, isTranslation: Boolean) {
        ContribAnalytics.sendContribVideoSubtitleEvent(
            if (isEditing && isTranslation) {
                AnalyticsMgrCommon.ContribVideoSubtitleEvent.SENT_CORRECTION_TRANSLATION
            } else if (isEditing) {
                AnalyticsMgrCommon.ContribVideoSubtitleEvent.SENT_CORRECTION_ORIGINAL
            } else if (isTranslation) {
                AnalyticsMgrCommon.ContribVideoSubtitleEvent.SENT_NEW_TRANSLATION
            } else {
                AnalyticsMgrCommon.ContribVideoSubtitleEvent.SENT_NEW_ORIGINAL
            }
        )
    }

    /**
     * Hint texts that showBalloon can display.
     */
    enum class BalloonInfo(@StringRes val stringRes: Int) {
        KEEP_THE_BUTTON_PRESSED_TO_EDIT_THE_TIMING(R.string.contrib_video_subtitle_activity_press_to_edit_the_time_info_balloon_text),
        PRESS_AND_HOLD_TO_EDIT_THE_TIMING(R.string.contrib_video_subtitle_activity_press_and_hold_to_edit_the_timing),
        NO_MODIFICATIONS_TO_SUBMIT(R.string.contrib_video_subtitle_activity_send_button_no_modifications_info_balloon_text),
        FIX_THE_TIMING_CONFLICTS_TO_SUBMIT(R.string.contrib_video_subtitle_activity_send_button_time_conflicts_info_balloon_text),
        FIX_THE_LINES_WITH_TIMING_CONFLICT(R.string.contrib_video_subtitle_activity_line_with_conflicts_info_balloon_text)
    }

    /**
     * Changes only the look of the submit button. It shows the enabled text and icon when every
     * line is recorded and no warning remains, for example 12 of 12 recorded with 0 warnings. The
     * button stays clickable either way, and submitSubtitle runs its own checks.
     */
    private fun updateSubmitButtonLayout() {
        val lyricsSubtitleEditor = adapterController
        val canSubmit = lyricsSubtitleEditor.recordedCount == lyricsSubtitleEditor.lineCount && lyricsSubtitleEditor.warningCount == 0
        if (canSubmit) {
            submitButton.setButtonTextColor(
                ContextCompat.getColor(this, R.color.contrib_video_subtitle_activity_submit_button_enabled_text_color)
            )
            submitButton.setButtonIconResource(R.drawable.ic_botao_enviar_ativo)
        } else {
            submitButton.setButtonTextColor(
                ContextCompat.getColor(this, R.color.contrib_video_subtitle_activity_submit_button_disabled_text_color)
            )
            submitButton.setButtonIconResource(R.drawable.ic_botao_enviar_inativo)
        }
    }
}

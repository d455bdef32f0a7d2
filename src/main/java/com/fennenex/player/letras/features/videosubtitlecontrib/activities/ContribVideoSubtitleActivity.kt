/*
 * Drives a screen where the user times lyric lines against a playing video and then submits the
 * timed subtitle. onCreate checks the intent extras, binds the views and wires the listeners.
 * loadSubtitleData then fetches the song and the video name in parallel; a worker thread waits on
 * a latch and posts the results back to the main thread, which moves the screen to the start-info
 * state. From there changeState runs a state machine (fetching, start info, countdown, subtitling,
 * previewing) that must be called on the main thread and always hides the state views before
 * showing the new ones. The player service override attaches the player view and feeds playback
 * events into the labels and controllers, while onStop, onSaveInstanceState and onDestroy save
 * drafts, persist the state and release the player.
 */
package com.fennenex.player.letras.features.videosubtitlecontrib.activities

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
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
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fennenex.player.letras.Activities.ConnectivityAlertView
import com.fennenex.player.letras.Activities.LetrasBaseSplitActivity
import com.fennenex.player.letras.Backend.API.Objs.SubtitleBase
import com.fennenex.player.letras.Backend.API.Protobuf.song.Song
import com.fennenex.player.letras.BroadcastReceivers.ConnectionMonitor
import com.fennenex.player.letras.CustomViews.LetrasButton
import com.fennenex.player.letras.CustomViews.LoadingView
import com.fennenex.player.letras.CustomViews.Lyrics.LyricsLanguageButtonsView
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.videosubtitlecontrib.R
import com.fennenex.utillibrary.API.Youtube.YTv3VideoStatisticsResult
import java.util.concurrent.CountDownLatch
import kotlin.math.roundToLong
import unnamed.cp5
import unnamed.cz5
import unnamed.dp5
import unnamed.dp7
import unnamed.el5
import unnamed.fp7
import unnamed.gr5
import unnamed.hb5
import unnamed.hv5
import unnamed.hw
import unnamed.hw5
import unnamed.ii5
import unnamed.j95
import unnamed.jb5
import unnamed.jh5
import unnamed.k36
import unnamed.k46
import unnamed.kc5
import unnamed.l46
import unnamed.m46
import unnamed.mv5
import unnamed.ne5
import unnamed.nh
import unnamed.nj5
import unnamed.np7
import unnamed.oa
import unnamed.oa5
import unnamed.qj
import unnamed.re5
import unnamed.sr5
import unnamed.t6
import unnamed.v7
import unnamed.wl5
import unnamed.x56
import unnamed.xh
import unnamed.yh
import unnamed.zh
import unnamed.zl7
import unnamed.zm5
import unnamed.zv5

class ContribVideoSubtitleActivity : LetrasBaseSplitActivity() {
    /**
     * Supplies the b value that bounds the current-time label on the right and that the video's
     * width is scaled to when it expands for preview.
     */
    private lateinit var screen: sr5
    private lateinit var rootView: ConstraintLayout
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
    private lateinit var fakePreviewView: TextView
    private lateinit var skipToSelectedLineButton: FloatingActionButton
    private lateinit var startSubtitlingInfoContainer: ViewGroup
    private lateinit var startSubtitlingInfoView: TextView
    private lateinit var startSubtitlingButton: LetrasButton
    private lateinit var recyclerViewShadeView: ImageView
    private lateinit var controlsContainerShadeView: ImageView
    private lateinit var countDownView: TextView
    private lateinit var previewLineView: TextView
    private lateinit var subtitleLanguagesButtonsView: LyricsLanguageButtonsView
    private lateinit var submitButton: LetrasButton
    private lateinit var connectivityAlertView: ConnectivityAlertView

    // region controllers

    private lateinit var adapterController: k46
    /**
     * Built over previewLineView and the adapter controller. While PREVIEWING every playback tick
     * is forwarded to it, and its a() check decides whether the preview state may be entered.
     */
    private lateinit var previewController: l46

    // endregion controllers

    // region state

    private var state = State.NONE

    private lateinit var videoId: String
    private lateinit var artistDns: String
    private lateinit var songUrl: String
    /**
     * Comes from the intent and may be null. In that case showStartSubtitlingInfoState picks one
     * from the song's lyrics, and the language buttons can switch it before subtitling starts.
     */
    private var subtitleLanguage: String? = null
    private var videoName: String? = null
    /**
     * Set on the main thread once the fetch succeeds; selectSubtitleForLanguage,
     * sendSubtitleToServer and the start-info step all require it to be non-null.
     */
    private var song: nj5? = null
    /**
     * Candidate existing subtitles. selectSubtitleForLanguage keeps the ones whose e() equals
     * subtitleLanguage; when none match, it seeds a new subtitle from the lyrics instead.
     */
    private val subtitles = ArrayList<el5>()

    // Video time restored from the saved state, applied once the video is ready
    private var pendingVideoTime: Long? = null
    /**
     * Type of the last balloon shown; the list's scroll listener compares against it.
     */
    private var currentInfoBalloon: InfoBalloonType? = null

    // endregion state

    // region colors

    private val languageButtonColors: HashMap<x56, Int> by lazy {
        hashMapOf(
            x56.STROKE_DEFAULT to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_stroke_default_color),
            x56.STROKE_SELECTED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_stroke_selected_color),
            x56.STROKE_PRESSED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_stroke_pressed_color),
            x56.STROKE_REMOVED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_stroke_removed_color),
            x56.TEXT_DEFAULT to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_text_default_color),
            x56.TEXT_SELECTED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_text_selected_color),
            x56.TEXT_REMOVED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_text_removed_color),
            x56.BG_DEFAULT to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_background_default_color),
            x56.BG_SELECTED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_background_selected_color),
            x56.BG_PRESSED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_background_pressed_color),
            x56.BG_REMOVED to mv5.a(this, R.color.contrib_video_subtitle_activity_language_button_background_removed_color)
        )
    }

    // endregion colors

    // region util

    private val balloonFactory = jh5()
    /**
     * Lazy, so it is only built the first time showBalloon, the scroll listener or onDestroy
     * touches it.
     */
    private val balloonController: qj by lazy { balloonFactory.a(this, "", true, true) }
    private var controlsPreviewController: m46 = m46()

    private var isVideoReady = false
    /**
     * True while the user drags the seek bar; playback ticks then leave the bar and the time
     * labels alone so the drag is not overwritten.
     */
    private var seekInProgress = false
    private var seekFinished = false
    /**
     * Elapsed-realtime stamps of the last accepted record press and the last accepted correct tap,
     * used to drop repeats that come within 400 ms.
     */
    private var lastRecPressTime = 0L
    private var lastCorrectTapTime = 0L
    /**
     * Set by an accepted record press and cleared by its release, so a release whose press was
     * throttled or ignored is ignored as well.
     */
    private var recordingActive = false
    /**
     * Video time at the accepted press; the release subtracts it to get how long the button was
     * held, measured in video time.
     */
    private var recordStartVideoTime = 0L

    /**
     * Worker that waits for the fetches; it is read and replaced only while loadingLock is held.
     */
    private var loadingThread: Thread? = null
    private val loadingLock = Object()
    private val dialogManager = hb5()

    // endregion util

    // region helper variables and constants

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Alpha of the current-time overlay, kept in 0..255 by setOverlayAlpha; onCreate sets it to 0,
     * so the overlay starts hidden.
     */
    private var overlayAlpha = 255
    /**
     * Running forward fades the overlay in from 0 to 255, and reverse fades it out, each over
     * fadeDuration (200 ms); every frame goes through setOverlayAlpha.
     */
    private val fadeAnimator: ValueAnimator = ValueAnimator
            .ofInt(0, 255)
            .apply {
                duration = fadeDuration
                addUpdateListener { animation -> setOverlayAlpha(animation.animatedValue as Int) }
            }
    /**
     * Fades out only when the overlay is at least partly visible; scheduleHideControls posts it
     * after a delay.
     */
    private var hideControlsRunnable = Runnable {
        if (overlayAlpha != 0) {
            fadeAnimator.reverse()
        }
    }
    /**
     * Next number to display; showCountdownState resets it to 3 before each countdown.
     */
    private var countdownValue: Int = 3

    // Set when the login flow was started to submit; the submission is retried on resume
    private var submitOnResume = false
    /**
     * Ticks once per second: it shows countdownValue, decrements it, and ends the countdown once
     * the value drops below zero. Starting from 3, "3" shows at 0 s, "2" at 1 s and "1" at 2 s. At
     * 3 s "0" is set, the value becomes -1, and onCountdownEnd switches to SUBTITLING, whose
     * transition hides the countdown view. Each tick's 700 ms shrink, 100 ms pause and 200 ms grow
     * add up to the 1000 ms tick.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // Stop the countdown when the activity is finishing or the state changed
            if (isFinishing || state != State.STARTING_TO_SUBTITLE) {
                return
            }

            countDownView.text = countdownValue.toString()

            countdownValue--
            if (countdownValue < 0) {
                onCountdownEnd()
                return
            }

            // Scale the count down, then scale it back up shortly after
            countDownView
                    .animate()
                    .setDuration(700L)
                    .scaleX(0.75F)
                    .scaleY(0.75F)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        // The end action runs 700 ms later, so the checks are repeated here and in
                        // the delayed step in case the state changed in the meantime.
                        if (isFinishing || state != State.STARTING_TO_SUBTITLE) {
                            return@withEndAction
                        }

                        mainHandler.postDelayed({
                            if (isFinishing || state != State.STARTING_TO_SUBTITLE) {
                                return@postDelayed
                            }

                            countDownView
                                    .animate()
                                    .setDuration(200L)
                                    .scaleX(1F)
                                    .scaleY(1F)
                                    .setInterpolator(AccelerateInterpolator())
                                    .start()
                        }, 100L)
                    }
                    .start()

            mainHandler.postDelayed(this, 1000L)
        }
    }

    // Used to not store a subtitle draft after a submit has been made
    private var submitted = false
    /**
     * Set when submitSubtitle meets NOT_LOGGED_IN during a tap; a later NOT_LOGGED_IN outside that
     * flow then sets gaveUpOnLogin.
     */
    private var loginStarted = false
    /**
     * When it is still true in onDestroy, kc5.f is called with GIVE_UP_UP_ON_LOGIN; it is cleared
     * whenever a token request succeeds.
     */
    private var gaveUpOnLogin = false

    /**
     * On each connectivity change, the alert view's currentState is replaced with the value
     * computed from its previous state and the new flag. The listener is registered at the end of
     * onCreate and removed in onDestroy.
     */
    private val connectionListener = ConnectionMonitor.a { connected ->
        connectivityAlertView.currentState = connectivityAlertView.f(connectivityAlertView.currentState, connected)
    }

    companion object {
        private val TAG: String = ContribVideoSubtitleActivity::class.java.simpleName

        /**
         * onCreate finishes at once when videoId, artistDns or songUrl is missing or empty, while
         * a null subtitleLanguage is allowed.
         */
        fun createIntent(context: Context, videoId: String, artistDns: String,
                         songUrl: String, subtitleLanguage: String?): Intent {
            return Intent(context, ContribVideoSubtitleActivity::class.java).apply {
                putExtra(KEY_VIDEO_ID, videoId)
                putExtra(KEY_ARTIST_DNS, artistDns)
                putExtra(KEY_SONG_URL, songUrl)
                putExtra(KEY_SUBTITLE_LANGUAGE, subtitleLanguage)
            }
        }
    }

    // endregion helper variables and constants

    // region state handling

    private fun showCountdownState(oldState: State, haveWindowFocus: Boolean) {
        controlsContainer.visibility = View.VISIBLE
        recButtonTextView.visibility = View.VISIBLE
        hw5.k(recyclerView, haveWindowFocus)
        recyclerViewShadeView.visibility = View.VISIBLE
        controlsContainerShadeView.visibility = View.VISIBLE
        hw5.k(countDownView, haveWindowFocus)
        countdownValue = 3
        mainHandler.post(countdownRunnable)
    }

    /**
     * Throws when called off the main thread. A call with the current state is ignored unless
     * force is true, which the restore paths use to rebuild the views for a state already set. The
     * old views are hidden before state is assigned, and state is assigned before the show step,
     * because show steps such as updatePreviewButtonVisibility read it.
     */
    private fun changeState(newState: State, force: Boolean, haveWindowFocus: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Cannot load a new state from a thread that is not " +
                    "the Main Thread. Current thread: ${Thread.currentThread().name}")
        }

        val oldState = state

        zv5.b(TAG, "ChangeState: $oldState -> $newState")

        if (oldState == newState && !force) {
            return
        }

        // Gets oldState so that leaving PREVIEWING can shrink the video back to its normal layout.
        hideViewsForTransition(oldState, newState)

        state = newState

        // NONE takes the no-op branch, so after the hide step nothing is shown.
        when (newState) {
            State.FETCHING_REQUIRED_INFO -> {
                showFetchingState(oldState, haveWindowFocus)
            }

            State.SHOWING_START_SUBTITLING_INFO -> {
                showStartSubtitlingInfoState(oldState, haveWindowFocus)
            }

            State.STARTING_TO_SUBTITLE -> {
                showCountdownState(oldState, haveWindowFocus)
            }

            State.SUBTITLING -> {
                showSubtitlingState(oldState, haveWindowFocus)
            }

            State.PREVIEWING -> {
                showPreviewState(oldState, haveWindowFocus)
            }

            else -> {
                // No op
            }
        }
    }

    /**
     * Re-enables the three buttons that the hide step disabled. The flag passed for the controls
     * and the list is true only when coming back from PREVIEWING with window focus.
     */
    private fun showSubtitlingState(oldState: State, haveWindowFocus: Boolean) {
        adapterController.I(false)
        recButton.isEnabled = true
        correctButton.isEnabled = true
        playPauseButton.isEnabled = true

        if (!adapterController.z()) {
            hw5.k(skipToSelectedLineButton, haveWindowFocus)
        }

        hw5.k(controlsContainer, haveWindowFocus && oldState == State.PREVIEWING)
        hw5.k(recyclerView, haveWindowFocus && oldState == State.PREVIEWING)

        updatePreviewButtonVisibility()
    }

    // endregion state handling

    // region adapter events handling

    /**
     * Selects a subtitle for the current subtitle language: an already present one if there is
     * any, otherwise a new one seeded with the lyrics of that language.
     */
    private fun selectSubtitleForLanguage() {
        // Both callers run after the fetch has set song. The id comes from g0() and falls back to
        // I()?.h(); when both are null, the call fails with an error.
        val song = song ?: error("Song is null.")
        val songId: Int = song.g0()
                ?: song.I()?.h()
                ?: error("Song id from the song is missing")

        val subtitleLanguage = subtitleLanguage

        // Without a language no subtitle is chosen here, but both callers still go on to change
        // the state.
        if (subtitleLanguage == null) {
            Log.w(TAG, "No subtitle language selected")
            return
        }

        val subtitlesForLanguage = subtitles.filter { el -> el.e() == subtitleLanguage }

        // Preference order among the matching subtitles: one with a non-null c(), then one whose
        // k() equals the logged-in user id, then the first match.
        if (subtitlesForLanguage.isNotEmpty()) {
            val loggedInUserId = j95.h.p()

            var selectedSubtitle: el5? = subtitlesForLanguage.firstOrNull { el -> el.c() != null }

            // written by the logged in user
            if (selectedSubtitle == null) {
                selectedSubtitle = subtitlesForLanguage.firstOrNull { el -> el.k() == loggedInUserId }
            }

            // first in the list
            if (selectedSubtitle == null) {
                selectedSubtitle = subtitlesForLanguage.first()
            }

            adapterController.M(selectedSubtitle, false)
        } else {
            // Otherwise we use the lyrics as a seed to the new subtitle
            val songTranslationToResumeFrom = when {
                // The subtitling language is the original language: use the lyrics
                (song.I()?.k()?.b()) == subtitleLanguage -> {
                    song.I()?.k()?.c()
                }

                // Otherwise use the translated lyrics
                else -> {
                    song.I()?.p()?.get(subtitleLanguage)?.c()
                }
            }

            if (songTranslationToResumeFrom == null) {
                Log.w(TAG, "There is no lyrics for the following language: $subtitleLanguage")
                finish()
                return
            }

            val initialSubtitle = el5(null, videoId, songId, subtitleLanguage, songTranslationToResumeFrom)

            adapterController.M(initialSubtitle, false)
        }
    }

    // endregion adapter events handling

    private fun resetVideoLoading() {
        // Used by the player override when the player holds another video, or holds this video
        // while adapterController.p() is 0.
        videoLoadingView.l()
        b1().r()?.x0(videoId, false)
    }

    /**
     * Hides the state-specific views and disables the rec, correct and play/pause buttons, so each
     * show step only turns on what its own state needs. The list and the preview button become
     * INVISIBLE rather than GONE so they keep their layout space. Leaving PREVIEWING also returns
     * the expanded video to its normal layout.
     */
    private fun hideViewsForTransition(oldState: State, newState: State) {
        recyclerView.visibility = View.INVISIBLE
        videoLoadingView.f()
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

        if (oldState == State.PREVIEWING) {
            animateVideoToNormalLayout()
        }
    }

    /**
     * The countdown runnable only reaches this while the state is still STARTING_TO_SUBTITLE, so
     * the non-forced switch always takes effect.
     */
    private fun onCountdownEnd() {
        b1()?.r()?.l0()
        changeState(State.SUBTITLING, force = false, haveWindowFocus = true)
    }

    /**
     * Error types without a title or message, such as NO_SUBTITLE_TO_SAVE, show no dialog and run
     * onDismiss at once. Otherwise onDismiss is registered on the dialog through Q2; a failed
     * fetch, for example, passes finish.
     */
    private fun showError(errorType: ErrorType, onDismiss: () -> Unit = {}) {
        val titleRes = errorType.titleRes
        val messageRes = errorType.messageRes
        if (titleRes == null || messageRes == null) {
            onDismiss()
            return
        }

        val dialog = k36.r0.a(
                resources.getString(titleRes),
                resources.getString(messageRes),
                resources.getString(com.fennenex.player.letras.R.string.ok),
                null)
        dialog.Q2 { onDismiss() }
        dialog.M2(A0(), TAG)
    }

    /**
     * The subtitle is chosen first, so the adapter already holds it when the countdown starts.
     */
    private fun startSubtitling() {
        selectSubtitleForLanguage()
        changeState(State.STARTING_TO_SUBTITLE, force = false, haveWindowFocus = true)
    }

    /**
     * Runs at most once per load: after it has run, the isVideoReady guard makes later PLAYING,
     * PAUSED or CUED events return early. A time restored from the saved state is taken and
     * cleared here, so the restored seek happens only once, before the screen is marked ready.
     */
    private fun onVideoReady() {
        if (isVideoReady) {
            return
        }

        val videoTime = pendingVideoTime
        pendingVideoTime = null
        if (videoTime != null) {
            b1()?.r()?.n0(videoTime)
        }

        setVideoReady(true)
        seekBar.isEnabled = true
        videoLoadingView.g()
        hw5.g(thumbVideoContainer)
        correctButton.setImageResource(R.drawable.contrib_ic_controles_corrigir)
        correctButtonText.setTextColor(v7.c(this, com.fennenex.player.letras.R.color.system_gray_7_light))
    }

    /**
     * Keeps the loaded video only when the service already has this videoId and
     * adapterController.p() is nonzero; otherwise it reloads. It moves the player view into
     * videoContainer and registers a listener whose duration, state and time callbacks feed the
     * labels, the buttons, the adapter controller and, while previewing, the preview controller.
     */
    override fun L(service: PlayerService) {
        super.L(service)

        b1().q().H0().g(View.GONE)

        val videoService = service.r()!!

        if (videoService.v0() == videoId) {
            if (adapterController.p() == 0) {
                resetVideoLoading()
            }
        } else {
            resetVideoLoading()
        }

        val playerView = videoService.w0()

        // addView rejects a view that still has a parent, so the player view goes through hw5.h
        // before it is added; when it already sits in videoContainer, nothing is re-added.
        if (playerView.parent != videoContainer) {
            hw5.h(playerView)
            val playerViewLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            videoContainer.addView(playerView, playerViewLayoutParams)
        }

        videoService.F0(object : zm5.a {
            override fun a(id: String, duration: Long) {
                // The duration is multiplied by 1000 because formatTime takes milliseconds: 215
                // becomes 215000 and shows as "03:35".
                seekBarVideoDurationView.text = formatTime(duration * 1000L)
                videoLoadingView.g()
            }

            override fun b(playerState: ii5.b) {
                when (playerState) {
                    ii5.b.PLAYING -> {
                        onVideoReady()
                        adapterController.R(true)
                        playPauseButtonText.text = getString(com.fennenex.player.letras.R.string.pause)
                        playPauseButton.setImageResource(R.drawable.contrib_ic_controles_pause_inativo)
                    }
                    ii5.b.PAUSED -> {
                        onVideoReady()
                        adapterController.R(false)
                        playPauseButtonText.text = getString(com.fennenex.player.letras.R.string.play)
                        playPauseButton.setImageResource(R.drawable.contrib_ic_controles_play)
                    }
                    ii5.b.CUED -> {
                        onVideoReady()
                    }
                    else -> {
                    }
                }
            }

            override fun c(currentTime: Long) {
                if (state == State.PREVIEWING) {
                    previewController.b(currentTime)
                }

                adapterController.W(currentTime)

                // Skipped while the user drags. Progress is the percentage of the video played,
                // matching the bar's max of 100: 45000 of 180000 ms gives 25.
                if (!seekInProgress) {
                    val videoTime = b1().r()!!.O()
                    val totalMillis = b1().r()!!.Q()
                    val timeText = formatTime(videoTime)
                    seekBar.progress = (videoTime.toDouble() / totalMillis.toDouble() * 100.0).toInt()
                    videoCurrentVideoTimeView.text = timeText
                    seekBarCurrentVideoTimeView.text = timeText
                }
            }
        })
    }

    /**
     * The state changes first. The seek to zero is requested by the adapter's preview callback,
     * while the preview button keeps the current position.
     */
    private fun startPreview(seekToStart: Boolean) {
        changeState(State.PREVIEWING, force = false, haveWindowFocus = true)
        if (seekToStart) {
            seekTo(0L)
        }
        b1().r()?.l0()
    }

    /**
     * Runs only after the fetch has set song. Name, language and video time are read back first,
     * and the time is parked in pendingVideoTime until onVideoReady. States that had a subtitle
     * open get one selected before the forced state change, which is made without window focus.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey(KEY_STATE_VIDEO_NAME)) {
            videoName = savedInstanceState.getString(KEY_STATE_VIDEO_NAME)
        }
        if (savedInstanceState.containsKey(KEY_STATE_SUBTITLE_LANGUAGE)) {
            subtitleLanguage = savedInstanceState.getString(KEY_STATE_SUBTITLE_LANGUAGE)
        }
        if (savedInstanceState.containsKey(KEY_STATE_CURRENT_VIDEO_TIME_MS)) {
            pendingVideoTime = savedInstanceState.getLong(KEY_STATE_CURRENT_VIDEO_TIME_MS)
        }
        if (savedInstanceState.containsKey(KEY_STATE_STATE)) {
            val restoredState = savedInstanceState.getSerializable(KEY_STATE_STATE) as State
            if (restoredState == State.SUBTITLING
                    || restoredState == State.PREVIEWING
                    || restoredState == State.STARTING_TO_SUBTITLE) {
                selectSubtitleForLanguage()
            }
            changeState(restoredState, force = true, haveWindowFocus = false)
        }
    }

    /**
     * Without a video service nothing happens, and the adapter is not told either.
     */
    private fun seekTo(positionInMillis: Long) {
        val videoService = b1().r() ?: return
        videoService.n0(positionInMillis)
        adapterController.F(positionInMillis)
    }

    private fun trackSubmission(context: Context, isUpdate: Boolean, isTranslation: Boolean) {
        kc5.g(context, when {
            isUpdate && isTranslation -> kc5.d.SENT_CORRECTION_TRANSLATION
            isUpdate -> kc5.d.SENT_CORRECTION_ORIGINAL
            isTranslation -> kc5.d.SENT_NEW_TRANSLATION
            else -> kc5.d.SENT_NEW_ORIGINAL
        })
    }

    /**
     * Acts only on a change. Becoming ready makes the correct button clickable and shows the rec
     * button with its rings; false only resets the flag.
     */
    private fun setVideoReady(ready: Boolean) {
        if (ready == isVideoReady) {
            return
        }
        isVideoReady = ready
        if (ready) {
            correctButton.isClickable = true
            hw5.g(videoLoadingSubtitleMaskView)
            hw5.m(videoContainer)
            recButton.visibility = View.VISIBLE
            recButtonTextView.visibility = View.VISIBLE
            recButtonSmallRingView.setBackgroundResource(R.drawable.subtitles_contrib_rec_button_line_bg)
            recButtonMediumRingView.setBackgroundResource(R.drawable.subtitles_contrib_rec_button_line_bg)
            recButtonBigRingView.setBackgroundResource(R.drawable.subtitles_contrib_rec_button_line_bg)
        }
    }

    /**
     * Clamps to 0..255 and maps linearly to view alpha: 255 gives 1.0 and 51 gives 0.2.
     */
    private fun setOverlayAlpha(alpha: Int) {
        overlayAlpha = alpha.coerceIn(0, 255)
        videoCurrentVideoTimeContainer.alpha = overlayAlpha.toFloat() / 255
    }

    /**
     * statusBarColor exists only from API 21; the color is also skipped when gr5.b() returns true.
     */
    private fun setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !gr5.b()) {
            window.statusBarColor = v7.c(this, R.color.contrib_video_subtitle_activity_status_bar_color)
        }
    }

    /**
     * Remembers the type so the list's scroll listener can react to conflict balloons. Only LEFT,
     * RIGHT, TOP and BOTTOM are accepted; any other gravity throws.
     */
    private fun showBalloon(type: InfoBalloonType, anchor: View, gravity: Int) {
        currentInfoBalloon = type
        balloonController.a()
        balloonController.d(getString(type.stringRes))

        val margin = resources.getDimensionPixelSize(com.fennenex.player.letras.R.dimen.default_info_balloon_margin)

        when (gravity) {
            Gravity.LEFT -> balloonController.i(anchor, margin)
            Gravity.RIGHT -> balloonController.j(anchor, margin)
            Gravity.TOP -> balloonController.k(anchor, margin)
            Gravity.BOTTOM -> balloonController.h(anchor, margin)
            else -> throw IllegalArgumentException("Invalid gravity: $gravity")
        }
    }

    /**
     * Fades the overlay in when it is hidden, cancels any pending hide, then schedules a new hide
     * after delayMs. A null delay keeps the overlay up, as while a finger is down on the video or
     * the seek bar is dragged; lifting the finger schedules the hide 2000 ms later.
     */
    private fun scheduleHideControls(delayMs: Long?) {
        if (overlayAlpha == 0) {
            fadeAnimator.start()
        }
        mainHandler.removeCallbacks(hideControlsRunnable)
        if (delayMs == null) return
        mainHandler.postDelayed(hideControlsRunnable, delayMs)
    }

    /**
     * Ignored without a service, before the video is ready, or within 400 ms of the last accepted
     * press; presses at 10000 and 10300 ms of elapsed time keep only the first. An accepted press
     * stores the video time, calls l0() when the service is not PLAYING, and passes the time to
     * the adapter controller.
     */
    private fun onRecPressed() {
        val service = b1().r() ?: return

        if (!isVideoReady) return

        // throttle repeated presses
        val now = SystemClock.elapsedRealtime()
        if (now - lastRecPressTime < 400) return
        lastRecPressTime = now
        recordingActive = true

        val videoTime = service.O()
        recordStartVideoTime = videoTime

        if (service.P() != wl5.d.PLAYING) {
            service.l0()
        }

        adapterController.D(videoTime)

        animateRecButton(true)
    }

    /**
     * Completes only a press that was accepted, and clears recordingActive so a second release
     * does nothing. The hold is measured in video time, not wall time: a press at 12000 ms and a
     * release at 12150 ms of video give 150, which is under 200, so the keep-pressed balloon
     * appears above the big ring.
     */
    private fun onRecReleased() {
        val service = b1().r() ?: return

        if (!isVideoReady) return
        if (!recordingActive) return
        recordingActive = false

        val videoTime = service.O()
        val duration = videoTime - recordStartVideoTime
        recordStartVideoTime = 0L

        adapterController.E(videoTime)

        animateRecButton(false)

        if (duration < 200) {
            showBalloon(InfoBalloonType.KEEP_THE_BUTTON_PRESSED_TO_EDIT_THE_TIMING, recButtonBigRingView, Gravity.TOP)
        }
    }

    /**
     * The press and release calls use mirrored target values, so a release returns all four views
     * to the values they had before the press; every animator gets the same 100 ms.
     */
    private fun animateRecButton(pressed: Boolean) {
        val smallRingAnimator = oa.c(recButtonSmallRingView)
        smallRingAnimator.a(if (pressed) 0.4F else 0.0F)

        val mediumRingScale = if (pressed) 1.24F else 1.0F
        val mediumRingAnimator = oa.c(recButtonMediumRingView)
        mediumRingAnimator.f(mediumRingScale)
        mediumRingAnimator.g(mediumRingScale)

        val bigRingScale = if (pressed) 1.15F else 1.0F
        val bigRingAnimator = oa.c(recButtonBigRingView)
        bigRingAnimator.f(bigRingScale)
        bigRingAnimator.g(bigRingScale)

        val textAnimator = oa.c(recButtonTextView)
        textAnimator.a(if (pressed) 0.0F else 1.0F)

        for (animator in arrayOf(smallRingAnimator, mediumRingAnimator, bigRingAnimator, textAnimator)) {
            animator.h(100L)
            animator.n()
        }
    }

    /**
     * The checks run in order, and the first failing one stops the submit. The first shows the
     * no-modifications balloon, zero lines only logs, a missing or invalid subtitle goes to
     * NO_SUBTITLE_TO_SAVE (which shows no dialog), and timing conflicts show a balloon. Balloons
     * need an anchor, so the onResume retry, which passes no view, skips them.
     */
    private fun submitSubtitle(view: View?, isInFeedbackFlow: Boolean) {
        if (adapterController.A() && !adapterController.y()) {
            adapterController.j()
            updateSubmitButtonState()

            if (view != null) {
                showBalloon(InfoBalloonType.NO_MODIFICATIONS_TO_SUBMIT, view, Gravity.TOP)
            }
            return
        }

        if (adapterController.w() == 0) {
            Log.w(TAG, "There are no subtitled lines. The Subtitle was not sent.")
            return
        }

        // k() may return null; the fallback pair sends that case down the same error path as a
        // null subtitle.
        val (subtitleToSave, doesSubtitleToSaveHaveConflicts) =
                adapterController.k() ?: Pair(null, null)

        if (subtitleToSave == null || !subtitleToSave.d() || doesSubtitleToSaveHaveConflicts == null) {
            Log.w(TAG, "subtitleToSave or doesSubtitleToSaveHaveConflicts is null")
            showError(ErrorType.NO_SUBTITLE_TO_SAVE)
            return
        }

        if (doesSubtitleToSaveHaveConflicts) {
            if (view != null) {
                showBalloon(InfoBalloonType.FIX_THE_TIMING_CONFLICTS_TO_SUBMIT, view, Gravity.TOP)
            }
            return
        }

        // On NOT_LOGGED_IN during a tap, loginStarted and submitOnResume are set so that onResume
        // submits again. That retry passes false, so a second NOT_LOGGED_IN sets gaveUpOnLogin
        // instead of calling j95.h.y again. Any other error calls j95.h.w() and shows the token
        // error.
        j95.h.k { token: String?, error: j95.a? ->
            if (error == null) {
                gaveUpOnLogin = false
                sendSubtitleToServer(token!!, subtitleToSave)
            } else {
                when (error) {
                    j95.a.NOT_LOGGED_IN -> {
                        if (isInFeedbackFlow) {
                            j95.h.y(this)
                            // The submission is retried once this activity is resumed
                            loginStarted = true
                            submitOnResume = true
                        } else if (loginStarted) {
                            gaveUpOnLogin = true
                        }
                    }

                    else -> {
                        Log.d(TAG, "Failure to acquire user token, error ${error.name}")
                        j95.h.w()
                        showError(ErrorType.FETCH_USER_TOKEN_FAILED)
                    }
                }
            }
        }
    }

    /**
     * The subtitle is sent as an update when it carries a subtitle id, taken from j(), and as a
     * new one otherwise. It counts as a translation when the song's y0() map has an entry for the
     * subtitle's language.
     */
    private fun sendSubtitleToServer(token: String, subtitleToSend: el5) {
        val songId = subtitleToSend.g()
        val videoId = subtitleToSend.l()
        val subtitleContent = SubtitleBase.Text(subtitleToSend)
        val song = song!!
        val translationId = song.y0()?.get(subtitleToSend.e())?.id
        val subtitleJson = SubtitleBase(songId, videoId, subtitleContent,
                subtitleToSend.j(), translationId)

        val isUpdate = subtitleJson.subtitleId != null
        val isTranslation = subtitleJson.translationId != null

        val call = if (isUpdate) {
            // Updating an existing subtitle
            oa5
                    .e()
                    .b(
                            oa5.a(token),
                            subtitleJson)
        } else {
            // New subtitle
            oa5
                    .e()
                    .a(
                            oa5.a(token),
                            subtitleJson)
        }

        call.G(object : fp7<zl7> {
            override fun onFailure(call: dp7<zl7>, t: Throwable) {
                Log.d(TAG, "Retrofit VideoSubtitle submit call Error, ${t.stackTrace}")
                showError(ErrorType.SUBMISSION_FAILED)
            }

            // Only 201 counts as success. 403 shows SUBTITLE_ALREADY_SENT and reports
            // FAIL_ALREADY_HAS_PENDING_SUB, while any other code shows SUBMISSION_FAILED.
            override fun onResponse(call: dp7<zl7>, response: np7<zl7>) {
                val errorCode = response.b()
                if (errorCode != 201) {
                    Log.d(TAG, "Failure to submit subtitle, errorCode:$errorCode")
                    if (errorCode == 403) {
                        showError(ErrorType.SUBTITLE_ALREADY_SENT)
                        kc5.f(this@ContribVideoSubtitleActivity, kc5.c.FAIL_ALREADY_HAS_PENDING_SUB)
                    } else {
                        showError(ErrorType.SUBMISSION_FAILED)
                    }
                    return
                }

                // Set first, so onStop, which runs as this screen goes away, does not store the
                // submitted subtitle as a draft.
                submitted = true

                // Store the submitted subtitle as pending
                val submittedSubtitle = adapterController.k()?.first
                if (submittedSubtitle != null) {
                    submittedSubtitle.o(System.currentTimeMillis())
                    submittedSubtitle.n(hv5.PENDING)
                    submittedSubtitle.p(j95.h.p())
                    re5.h(submittedSubtitle).d()
                }

                // The feedback screen takes the user name, so a missing name throws instead of
                // opening it; finish runs only after the screen is launched and the submission
                // tracked.
                val userName = j95.h.q() ?: throw RuntimeException("CCID user name is null")
                ContribVideoSubtitleFeedbackActivity.E.a(this@ContribVideoSubtitleActivity, userName)

                trackSubmission(this@ContribVideoSubtitleActivity, isUpdate, isTranslation)
                finish()
            }
        })
    }

    /**
     * Null gives "00:00". Minutes are not folded into hours, so 3725000 ms gives 62 minutes and 5
     * seconds, shown as "62:05".
     */
    private fun formatTime(timeInMillis: Long?): String {
        if (timeInMillis == null) {
            return String.format("%02d:%02d", 0, 0)
        }

        val minutes = timeInMillis / 60000L
        val seconds = timeInMillis % 60000L / 1000L
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Reverses animateVideoToExpandedLayout. The video's top goes back to the parent's top, the
     * seek bar labels take the unexpanded margins, and the video scales back to 1 around its
     * bottom centre over 150 ms. The time label is repositioned when the transition ends, because
     * its position depends on the moved seek bar.
     */
    private fun animateVideoToNormalLayout() {
        // 3 = top, 6 = start, 7 = end, 0 = parent
        val constraints = t6()
        constraints.e(rootView)

        constraints.d(videoContainer.id, 3)
        constraints.d(seekBarCurrentVideoTimeView.id, 6)
        constraints.d(seekBarVideoDurationView.id, 7)

        constraints.h(videoContainer.id, 3, 0, 3, 0)
        constraints.h(seekBarCurrentVideoTimeView.id, 6, 0, 6,
                resources.getDimensionPixelSize(
                        R.dimen.contrib_video_subtitle_activity_seek_bar_unexpanded_video_current_time_margin_start))
        constraints.h(seekBarVideoDurationView.id, 7, 0, 7,
                resources.getDimensionPixelSize(
                        R.dimen.contrib_video_subtitle_activity_seek_bar_unexpanded_video_duration_margin_end))

        val transition: xh = nh()
        transition.l0(150L)

        transition.a(object : yh() {
            override fun d(transition: xh) {
                repositionCurrentTimeLabel()
            }
        })

        zh.a(rootView, transition)
        constraints.b(rootView)

        videoContainer.pivotX = videoContainer.width / 2f
        videoContainer.pivotY = videoContainer.height.toFloat()

        videoContainer
                .animate()
                .cancel()

        videoContainer
                .animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(150L)
                .start()
    }

    /**
     * Visible only in SUBTITLING while adapterController.w() is above zero; otherwise it is
     * INVISIBLE, so the button keeps its space.
     */
    private fun updatePreviewButtonVisibility() {
        val visibility = when {
            state == State.SUBTITLING && adapterController.w() > 0 -> View.VISIBLE
            else -> View.INVISIBLE
        }
        previewButton.visibility = visibility
    }

    /**
     * Only changes the look: a null n() counts as true, and together with x() being 0 it gives the
     * enabled color and icon. Taps still reach submitSubtitle, which runs its own checks.
     */
    private fun updateSubmitButtonState() {
        val subtitleCanBeSubmitted = (adapterController.n() != false
                && adapterController.x() == 0)
        if (subtitleCanBeSubmitted) {
            submitButton.setButtonTextColor(mv5.a(this, R.color.contrib_video_subtitle_activity_submit_button_enabled_text_color))
            submitButton.setButtonIconResource(R.drawable.ic_botao_enviar_ativo)
        } else {
            submitButton.setButtonTextColor(mv5.a(this, R.color.contrib_video_subtitle_activity_submit_button_disabled_text_color))
            submitButton.setButtonIconResource(R.drawable.ic_botao_enviar_inativo)
        }
    }

    /**
     * While previewing, back (and the home-up button, which calls this) returns to subtitling
     * instead of leaving.
     */
    override fun onBackPressed() {
        if (state == State.PREVIEWING) {
            changeState(State.SUBTITLING, force = false, haveWindowFocus = true)
            return
        }
        super.onBackPressed()
    }

    /**
     * Finishes before any view is bound when the extras are absent or a required one is empty,
     * which is why onDestroy checks that videoContainer is initialized. On a fresh start, data is
     * fetched first and the saved bundle is passed along to be restored once the data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent?.extras == null) {
            Log.w(TAG, "non null extras expected")
            finish()
            return
        }

        val videoId = intent.getStringExtra(KEY_VIDEO_ID)
        val artistDns = intent.getStringExtra(KEY_ARTIST_DNS)
        val songUrl = intent.getStringExtra(KEY_SONG_URL)
        val subtitleLanguage = intent.getStringExtra(KEY_SUBTITLE_LANGUAGE)

        if (videoId.isNullOrEmpty() || artistDns.isNullOrEmpty() || songUrl.isNullOrEmpty()) {
            Log.w(TAG, "Missing extras parameter (videoId or artistDns or songUrl)")
            finish()
            return
        }

        screen = sr5(this)

        rootView = View.inflate(this, R.layout.activity_contrib_video_subtitle, null) as ConstraintLayout
        setContentView(rootView)

        this.videoId = videoId
        this.artistDns = artistDns
        this.songUrl = songUrl
        this.subtitleLanguage = subtitleLanguage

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
        fakePreviewView = findViewById(R.id.fake_preview)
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

        connectivityAlertView.setAnimateUIChanges(true)

        setStatusBarColor()

        // region ui listeners
        playPauseButton.setOnClickListener {
            if (b1().r()?.P() == wl5.d.PLAYING) {
                b1().r()?.k0()
            } else {
                b1().r()?.l0()
            }
        }

        recButton.setOnTouchListener(object : cz5() {
            override fun n(view: View) {
                onRecPressed()
            }

            override fun p(view: View) {
                onRecReleased()
            }
        })

        correctButton.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Taps within 400 ms of the last accepted tap are dropped, including a tap exactly 400
            // ms later.
            if (now - lastCorrectTapTime <= 400) return@setOnClickListener
            adapterController.f()
            lastCorrectTapTime = now
        }
        // Stays unclickable until setVideoReady(true).
        correctButton.isClickable = false

        homeBackButton.setOnClickListener {
            onBackPressed()
        }

        previewButton.setOnClickListener {
            startPreview(false)
        }

        skipToSelectedLineButton.setOnClickListener {
            adapterController.I(true)
        }

        submitButton.setOnClickListener { view ->
            submitSubtitle(view, true)
        }

        // endregion ui listeners

        // region initial setup

        adapterController = k46(this, recyclerView, controlsPreviewController)
        // Adapter events: submit from the list runs the same path as the submit button. Both
        // conflict callbacks show the conflict balloon on the given view. A preview requested from
        // the list starts from zero, but only while adapterController.w() is above zero.
        adapterController.N(object : k46.c {
            override fun a(view: View) {
                submitSubtitle(view, true)
            }

            override fun b(view: View, warningView: View, lineNumber: Int) {
                showBalloon(InfoBalloonType.FIX_THE_LINES_WITH_TIMING_CONFLICT, warningView, Gravity.TOP)
            }

            override fun c(view: View) {
                if (adapterController.w() == 0) {
                    Log.w(TAG, "There are no subtitled lines. The Subtitle was not sent.")
                    return
                }

                startPreview(true)
            }

            override fun d(view: View) {
                showBalloon(InfoBalloonType.FIX_THE_LINES_WITH_TIMING_CONFLICT, view, Gravity.TOP)
            }

            override fun e(lineNumber: Int) {
                updatePreviewButtonVisibility()
            }

            override fun f(hide: Boolean) {
                if (hide) {
                    hw5.e(skipToSelectedLineButton, true)
                } else {
                    hw5.k(skipToSelectedLineButton, true)
                }
            }

            override fun g(lineNumber: Int) {
                updatePreviewButtonVisibility()
            }

            // Only TOP and BOTTOM are handled, passing 0 and 180 to the skip button animator's
            // e(); any other location is logged.
            override fun h(location: Int) {
                when (location) {
                    Gravity.TOP -> {
                        val animator = oa.c(skipToSelectedLineButton)
                        animator.e(0.0F)
                        animator.n()
                    }
                    Gravity.BOTTOM -> {
                        val animator = oa.c(skipToSelectedLineButton)
                        animator.e(180.0F)
                        animator.n()
                    }
                    else -> {
                        Log.w(TAG, "unknown location: $location")
                    }
                }
            }
        })

        previewController = l46(previewLineView, adapterController)

        // The thumbnail address is built from videoId and loaded into thumbImageView for display
        // while the video loads.
        val imageURL = "https://i.ytimg.com/vi/${videoId}/mqdefault.jpg"
        val thumbRequest = hw
                .y(this)
                .w(imageURL)
        thumbRequest.n(thumbImageView)

        // endregion initial setup

        seekBar.max = 100
        seekBar.isEnabled = false
        setOverlayAlpha(0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Last position set by the user; -1 means no drag is pending, and it is reset after
            // each seek.
            var progressValue: Int = -1

            init {
                sr5(this@ContribVideoSubtitleActivity)
            }

            // Turns the dragged percentage into a time for both labels: 40 of 100 on a 250000 ms
            // video gives 100000 ms, "01:40". The overlay label is moved to follow the thumb.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val service = b1()?.r() ?: return
                if (fromUser) progressValue = progress
                repositionCurrentTimeLabel()
                val pct = progressValue.toDouble() / seekBar!!.max
                val newMs = (pct * service.Q()).toLong()
                val text = formatTime(newMs)
                videoCurrentVideoTimeView.text = text
                seekBarCurrentVideoTimeView.text = text
            }

            // For the length of the drag, the overlay stays up and playback ticks stop moving the
            // bar.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                scheduleHideControls(null)
                seekInProgress = true
            }

            // Schedules the overlay hide after 2 s, then seeks once to the rounded position: 33 of
            // 100 on 200000 ms gives 66000 ms. A release with no user change returns right after
            // scheduling the hide.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekInProgress = false
                scheduleHideControls(2_000)
                val seekProgress = progressValue
                if (seekProgress < 0) return
                val pctScrub = seekProgress.toDouble() / seekBar!!.max
                val totalMillis = b1().r()!!.Q()
                val posMillis = (pctScrub * totalMillis).roundToLong()

                seekTo(posMillis)
                progressValue = -1
                seekFinished = true
            }
        })

        // The conflict balloon is anchored to a list row, so while it is the current type, every
        // scroll calls balloonController.a().
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (currentInfoBalloon == InfoBalloonType.FIX_THE_LINES_WITH_TIMING_CONFLICT) {
                    balloonController.a()
                }
            }
        })

        // Returns true in every case. Outside SUBTITLING and PREVIEWING, touches are swallowed.
        // Otherwise they keep the overlay up while pressed, schedule a hide on release or cancel,
        // and are passed on to the player view through w0().
        videoContainer.setOnTouchListener { _, event ->
            if (state != State.SUBTITLING && state != State.PREVIEWING) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> scheduleHideControls(null)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> scheduleHideControls(2_000)
            }
            b1()?.r()?.w0()?.g(event)
            true
        }

        startSubtitlingButton.setOnClickListener {
            startSubtitling()
        }

        // a() sets the subtitle language to the translated lyrics' language and b() sets it to the
        // original's; each throws through check when that language is missing or empty.
        subtitleLanguagesButtonsView
                .b(languageButtonColors)
        subtitleLanguagesButtonsView
                .setOnButtonClickListener(object : LyricsLanguageButtonsView.c {
                    override fun a() {
                        val translatedSongLanguage = song?.I()?.o()?.b()
                        check(!translatedSongLanguage.isNullOrEmpty()) {
                            "Translated song lyrics language is null or empty"
                        }
                        subtitleLanguage = translatedSongLanguage
                        subtitleLanguagesButtonsView.f()
                    }

                    override fun b() {
                        val originalSongLanguage = song!!.I()?.k()?.b()
                        check(!originalSongLanguage.isNullOrEmpty()) {
                            "Original song lyrics language is null or empty"
                        }
                        subtitleLanguage = originalSongLanguage
                        subtitleLanguagesButtonsView.e()
                    }
                })

        // A state that is already set is rebuilt with force; otherwise loading starts from the
        // fetch state.
        if (state != State.NONE) {
            changeState(state, force = true, haveWindowFocus = false)
        } else {
            loadSubtitleData(savedInstanceState)
        }
        ConnectionMonitor.a(connectionListener)
    }

    /**
     * Clears the listeners given to the player service by passing null and removes the player
     * view. The isInitialized check covers an onCreate that finished before the views were bound.
     */
    override fun onDestroy() {
        ConnectionMonitor.c(connectionListener)

        cancelLoadingThread()
        b1()?.r()?.let {
            it.t0()
            it.F0(null)
            it.s0(null)
        }
        if (::videoContainer.isInitialized) {
            videoContainer.removeAllViews()
        }

        balloonController.a()

        if (gaveUpOnLogin) {
            kc5.f(this, kc5.c.GIVE_UP_UP_ON_LOGIN)
        }
        super.onDestroy()
    }

    /**
     * Retries a submit that was interrupted by login, once. Passing no view and false means no
     * balloons are shown and j95.h.y is not called again.
     */
    override fun onResume() {
        super.onResume()
        kc5.b0(this, kc5.x.CONTRIB_VIDEO_SUBTITLE_ACTIVITY)
        if (submitOnResume) {
            submitSubtitle(null, false)
            submitOnResume = false
        }
    }

    /**
     * STARTING_TO_SUBTITLE is saved as SUBTITLING, so a restore does not replay the countdown.
     * NONE and FETCHING_REQUIRED_INFO save no state, so after the fetch a restore lands on the
     * start-info screen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.remove(KEY_STATE_STATE)
        when (state) {
            State.SHOWING_START_SUBTITLING_INFO,
            State.SUBTITLING,
            State.PREVIEWING -> {
                outState.putSerializable(KEY_STATE_STATE, state)
            }

            State.STARTING_TO_SUBTITLE -> {
                outState.putSerializable(KEY_STATE_STATE, State.SUBTITLING)
            }

            else -> {
                // No op
            }
        }

        outState.remove(KEY_STATE_VIDEO_NAME)
        val videoName = videoName
        if (!videoName.isNullOrEmpty()) {
            outState.putString(KEY_STATE_VIDEO_NAME, videoName)
        }

        if (!subtitleLanguage.isNullOrEmpty()) {
            outState.putString(KEY_STATE_SUBTITLE_LANGUAGE, subtitleLanguage)
        }

        // The saved time comes back through pendingVideoTime and is applied once the video is
        // ready.
        val videoCurrentTime: Long? = b1()?.r()?.O()
        if (videoCurrentTime != null) {
            outState.putLong(KEY_STATE_CURRENT_VIDEO_TIME_MS, videoCurrentTime)
        }
    }

    /**
     * Unless a submit succeeded, the adapter's subtitle is handled while adapterController.y() is
     * true. If any line's f() is true, the subtitle is stored with re5.h and the returned id is
     * handed back through adapterController.S. Otherwise, when its c() is set, the subtitle is
     * passed to re5.c.
     */
    override fun onStop() {
        super.onStop()

        b1()?.r()?.k0()

        if (!submitted) {
            val subtitle = adapterController.k()?.first
            if (subtitle != null && adapterController.y()) {
                if (subtitle.f().any { it.f() }) {
                    // Store the draft and keep its id
                    re5.h(subtitle).c { saveResult: ne5.a<Long> ->
                        if (saveResult is ne5.a.b) {
                            adapterController.S(saveResult.a()!!)
                        }
                    }
                } else if (subtitle.c() != null) {
                    re5.c(subtitle).d()
                }
            }
        }
    }

    /**
     * Centres the overlay time label over the seek bar thumb, clamped to 0..(screen.b minus its
     * width). Example: seek bar x 16, thumb centre 200, label width 80 and padding 32 give 16 +
     * 200 - 40 - 16 = 160.
     */
    private fun repositionCurrentTimeLabel() {
        val seekBarLocationX = seekBar.x.toInt()
        val thumbWidth = seekBar.thumb.bounds.width()
        val thumbCenterX = seekBar.thumb.bounds.left + (thumbWidth / 2)
        val containerPadding = seekBar.paddingLeft
        val timeLabelWidth = videoCurrentVideoTimeContainer.width

        val rightMost = screen.b - timeLabelWidth

        val newTranslation = (seekBarLocationX + thumbCenterX - (timeLabelWidth / 2) - (containerPadding / 2))
                .coerceIn(0, rightMost)
                .toFloat()

        videoCurrentVideoTimeContainer.translationX = newTranslation
    }

    /**
     * loadSubtitleData calls this while already holding loadingLock, which works because JVM
     * monitors are reentrant. An interrupted worker leaves latch.await through
     * InterruptedException and posts nothing.
     */
    private fun cancelLoadingThread() {
        synchronized(loadingLock) {
            val thread = loadingThread
            if (thread != null) {
                if (thread.isAlive) {
                    thread.interrupt()
                }
                loadingThread = null
            }
        }
    }

    /**
     * Scales the video so its width matches screen.b; a 540 px wide video against 1080 gives a
     * scale of 2. With the pivot on the bottom edge, the scaled video grows upward by height ×
     * (scale − 1), so the top margin below the home button is set to that amount (304 px for a 304
     * px tall video at scale 2). The labels take the expanded margins, and the time label is
     * repositioned when the 250 ms transition ends.
     */
    private fun animateVideoToExpandedLayout() {
        val width = videoContainer.width
        val height = videoContainer.height
        val scale = screen.b.toFloat() / width

        // 3 = top, 4 = bottom, 6 = start, 7 = end, 0 = parent
        val constraints = t6()
        constraints.e(rootView)

        constraints.d(videoContainer.id, 3)
        constraints.d(seekBarCurrentVideoTimeView.id, 6)
        constraints.d(seekBarVideoDurationView.id, 7)

        constraints.h(videoContainer.id, 3, homeBackButton.id, 4, (height * (scale - 1.0F)).toInt())
        constraints.h(seekBarCurrentVideoTimeView.id, 6, 0, 6,
                resources.getDimensionPixelSize(
                        R.dimen.contrib_video_subtitle_activity_seek_bar_expanded_video_current_time_margin_start))
        constraints.h(seekBarVideoDurationView.id, 7, 0, 7,
                resources.getDimensionPixelSize(
                        R.dimen.contrib_video_subtitle_activity_seek_bar_expanded_video_duration_margin_end))

        val transition: xh = nh()
        transition.l0(250L)

        transition.a(object : yh() {
            override fun d(transition: xh) {
                repositionCurrentTimeLabel()
            }
        })

        zh.a(rootView, transition)
        constraints.b(rootView)

        videoContainer.pivotX = videoContainer.width / 2f
        videoContainer.pivotY = videoContainer.height.toFloat()

        videoContainer
                .animate()
                .cancel()

        videoContainer
                .animate()
                .scaleX(scale)
                .scaleY(scale)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(250L)
                .start()
    }

    /**
     * Replaces any running worker and enters FETCHING_REQUIRED_INFO. The latch counts the two
     * fetches, whose callbacks run on the main thread; the worker waits, then posts the outcome
     * back, and the latch makes the values those callbacks wrote visible to it. A failed or
     * missing song shows a dialog and then finishes, while a missing video name is tolerated. When
     * the restored bundle has already moved the state, the start-info switch is skipped.
     */
    private fun loadSubtitleData(savedInstanceState: Bundle?) {
        synchronized(loadingLock) {
            cancelLoadingThread()

            changeState(
                    State.FETCHING_REQUIRED_INFO,
                    force = false,
                    haveWindowFocus = true)

            // Waits for both the song and the video name
            val latch = CountDownLatch(2)
            var fetchedSong: nj5? = null
            var songError: dp5? = null
            var fetchedVideoName: String? = null

            fetchSong { fetched, error ->
                fetchedSong = fetched
                songError = error
                latch.countDown()
            }
            fetchVideoName { name, _ ->
                fetchedVideoName = name
                latch.countDown()
            }

            val thread = Thread {
                try {
                    latch.await()
                } catch (e: InterruptedException) {
                    return@Thread
                }
                mainHandler.post {
                    val loadedSong = fetchedSong
                    if (songError != null || loadedSong == null) {
                        showError(ErrorType.FETCH_REQUIRED_INFO_FAILED) { finish() }
                        return@post
                    }
                    song = loadedSong
                    videoName = fetchedVideoName
                    if (savedInstanceState != null) {
                        restoreState(savedInstanceState)
                    }
                    if (state == State.FETCHING_REQUIRED_INFO) {
                        changeState(State.SHOWING_START_SUBTITLING_INFO, force = false, haveWindowFocus = true)
                    }
                }
            }
            thread.start()
            loadingThread = thread
        }
    }

    /**
     * A song already held is reused only when its F() and G() match artistDns and songUrl. Every
     * outcome, the cached one included, is posted to the main handler, so the callback never runs
     * inside this call.
     */
    private fun fetchSong(callback: (nj5?, dp5?) -> Unit) {
        val cachedSong = song
        if (cachedSong != null && cachedSong.F() == artistDns && cachedSong.G() == songUrl) {
            mainHandler.post { callback(cachedSong, null) }
            return
        }

        oa5.c().a(artistDns, songUrl).G(object : cp5<Song> {
            override fun a(error: dp5, code: Int) {
                mainHandler.post { callback(null, error ?: dp5.GENERIC_API_ERROR) }
            }

            override fun onSuccess(song: Song?) {
                if (song == null) {
                    mainHandler.post { callback(null, dp5.GENERIC_API_ERROR) }
                    return
                }
                mainHandler.post { callback(nj5(song), null) }
            }
        })
    }

    /**
     * A name already held, for example one restored from the saved state, skips the request.
     * Otherwise the result's title is preferred over the first entry's, and no title at all gives
     * GENERIC_API_ERROR.
     */
    private fun fetchVideoName(callback: (String?, dp5?) -> Unit) {
        val name = videoName
        if (!name.isNullOrEmpty()) {
            mainHandler.post { callback(name, null) }
            return
        }

        jb5.j(videoId, object : jb5.b {
            override fun a(error: dp5) {
                mainHandler.post { callback(null, error) }
            }

            override fun b(infoResult: List<YTv3VideoStatisticsResult>, result: YTv3VideoStatisticsResult?) {
                val title = result?.title ?: infoResult.firstOrNull()?.title
                if (title == null) {
                    mainHandler.post { callback(null, dp5.GENERIC_API_ERROR) }
                    return
                }
                mainHandler.post { callback(title, null) }
            }
        })
    }

    private fun showFetchingState(oldState: State, haveWindowFocus: Boolean) {
        hw5.k(controlsContainer, haveWindowFocus)
        hw5.k(recButtonTextView, haveWindowFocus)
        controlsContainerShadeView.visibility = View.VISIBLE
    }

    /**
     * When the preview controller's a() is false, the state falls back to SUBTITLING through a
     * nested changeState made without window focus.
     */
    private fun showPreviewState(oldState: State, haveWindowFocus: Boolean) {
        if (!previewController.a()) {
            Log.w(TAG, "tried to switch to the ${State.PREVIEWING} state, " +
                    "but the current subtitle is not ready for being previewed")

            changeState(State.SUBTITLING, force = false, haveWindowFocus = false)
            return
        }

        updateSubmitButtonState()
        hw5.k(previewLineView, haveWindowFocus)
        hw5.k(submitButton, haveWindowFocus)
        animateVideoToExpandedLayout()
    }

    /**
     * Fills the title text, using a fallback string when the name is missing, and picks a language
     * if none was given. When both the original and the translated lyrics have text, the original
     * is chosen and the language buttons are shown. With only translated text, the translated
     * language is taken; otherwise the original's language is used, and a missing original throws.
     */
    private fun showStartSubtitlingInfoState(oldState: State, haveWindowFocus: Boolean) {
        val videoName = videoName
        startSubtitlingInfoView.text = when {
            videoName.isNullOrEmpty() -> {
                getString(R.string.start_subtitling_video_info_title_missing)
            }

            else -> {
                getString(R.string.start_subtitling_video_info_format, videoName)
            }
        }

        // The controls and rec text get the focus flag only when arriving from the fetch state.
        hw5.k(controlsContainer, haveWindowFocus && oldState == State.FETCHING_REQUIRED_INFO)
        hw5.k(recButtonTextView, haveWindowFocus && oldState == State.FETCHING_REQUIRED_INFO)
        hw5.k(startSubtitlingInfoContainer, haveWindowFocus)
        controlsContainerShadeView.visibility = View.VISIBLE

        val song = song ?: throw IllegalStateException("song is null")

        if (subtitleLanguage.isNullOrEmpty()) {
            val originalSubmission = song.I()?.k()
            val translatedSubmission = song.I()?.o()

            if (translatedSubmission != null && !translatedSubmission.c().isNullOrEmpty()) {
                // Both lyrics are available: let the user choose the language
                if (originalSubmission != null && !originalSubmission.c().isNullOrEmpty()) {
                    subtitleLanguage = originalSubmission.b()
                    subtitleLanguagesButtonsView.e()
                    subtitleLanguagesButtonsView.visibility = View.VISIBLE
                    return
                }
                subtitleLanguage = translatedSubmission.b()
                return
            }

            subtitleLanguage = originalSubmission!!.b()
        }
    }

    /**
     * Listed in the order of the normal flow; back from PREVIEWING returns to SUBTITLING. The
     * state is stored in the bundle as Serializable, and enums serialize by name, so constants
     * must keep their names for restores to work.
     */
    enum class State {
        NONE,
        FETCHING_REQUIRED_INFO,
        SHOWING_START_SUBTITLING_INFO,
        STARTING_TO_SUBTITLE,
        SUBTITLING,
        PREVIEWING
    }

    enum class InfoBalloonType(
        @StringRes val stringRes: Int
    ) {
        KEEP_THE_BUTTON_PRESSED_TO_EDIT_THE_TIMING(R.string.contrib_video_subtitle_activity_press_to_edit_the_time_info_balloon_text),
        PRESS_AND_HOLD_TO_EDIT_THE_TIMING(R.string.contrib_video_subtitle_activity_press_and_hold_to_edit_the_timing),
        NO_MODIFICATIONS_TO_SUBMIT(R.string.contrib_video_subtitle_activity_send_button_no_modifications_info_balloon_text),
        FIX_THE_TIMING_CONFLICTS_TO_SUBMIT(R.string.contrib_video_subtitle_activity_send_button_time_conflicts_info_balloon_text),
        FIX_THE_LINES_WITH_TIMING_CONFLICT(R.string.contrib_video_subtitle_activity_line_with_conflicts_info_balloon_text)
    }

    /**
     * A null title or message makes showError skip the dialog and run its dismiss action directly,
     * as NO_SUBTITLE_TO_SAVE does.
     */
    enum class ErrorType(
            @StringRes val titleRes: Int?,
            @StringRes val messageRes: Int?
    ) {
        SUBMISSION_FAILED(
                titleRes = R.string.contrib_video_subtitle_error_submission_failed_title,
                messageRes = R.string.contrib_video_subtitle_error_submission_failed_message
        ),
        SUBTITLE_ALREADY_SENT(
                titleRes = R.string.contrib_video_subtitle_error_subtitle_already_sent_title,
                messageRes = R.string.contrib_video_subtitle_error_subtitle_already_sent_message
        ),
        FETCH_USER_TOKEN_FAILED(
                titleRes = R.string.contrib_video_subtitle_error_fetch_user_token_failed_title,
                messageRes = R.string.contrib_video_subtitle_error_fetch_user_token_failed_message
        ),
        FETCH_REQUIRED_INFO_FAILED(
                titleRes = R.string.contrib_video_subtitle_error_fetch_required_data_failed_title,
                messageRes = R.string.contrib_video_subtitle_error_fetch_required_data_failed_message
        ),
        NO_SUBTITLE_TO_SAVE(
                titleRes = null,
                messageRes = null
        )
    }
}

/**
 * Intent extra keys written by createIntent and read in onCreate.
 */
private const val KEY_VIDEO_ID = "bk_subtitle_video_id"
private const val KEY_ARTIST_DNS = "bk_subtitle_artist_dns"
private const val KEY_SONG_URL = "bk_subtitle_song_url"
private const val KEY_SUBTITLE_LANGUAGE = "bk_subtitle_language"

/**
 * Saved-instance keys written in onSaveInstanceState and read back in restoreState.
 */
private const val KEY_STATE_STATE = "sisk_state"
private const val KEY_STATE_VIDEO_NAME = "sisk_video_name"
private const val KEY_STATE_SUBTITLE_LANGUAGE = "sisk_subtitle_language"
private const val KEY_STATE_CURRENT_VIDEO_TIME_MS = "sisk_current_video_time_ms"

/**
 * Fade length in milliseconds for fadeAnimator.
 */
private const val fadeDuration = 200L

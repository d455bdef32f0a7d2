package com.fennenex.player.letras.songidentifier.presenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.customviews.DebugView
import com.fennenex.player.letras.songidentifier.data.ShazamKitManager
import com.fennenex.player.letras.songidentifier.presenter.customviews.SongIdentifierIdleView
import com.fennenex.player.letras.songidentifier.presenter.customviews.SongIdentifierListeningView
import unnamed.AnalyticsPage
import unnamed.AnimationListenerAdapter
import unnamed.BaseFragment
import unnamed.ImageViewUtils
import unnamed.InternetConnectionChecker
import unnamed.PermissionHelper
import unnamed.ShazamKitFeature
import unnamed.Snackbar2
import unnamed.Stopwatch
import unnamed.SongIdentifierResultEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

class ShazamKitFragment : BaseFragment() {

    enum class State{
        NONE,
        IDLE,
        LISTENING,
        ERROR,
        SONG_FOUND,
        NO_SONG_FOUND,
        MIC_PERMISSION
    }

    interface SongFoundListener {
        fun onSongFound(song: BaseSong, delay: Int)
    }

    companion object {
        private val TAG = ShazamKitFragment::class.java.simpleName
    }

    private lateinit var rootView: View

    private lateinit var idleAnimationView: SongIdentifierIdleView
    private lateinit var listeningAnimationView: SongIdentifierListeningView
    private lateinit var artistImageView: ImageView
    private lateinit var songNameView: TextView
    private lateinit var artistNameView: TextView
    private lateinit var retryButton: View
    private lateinit var micAuthorizationImageView: ImageView
    private lateinit var micAuthorizationAllowButton: View

    private lateinit var shazamLogoView: ImageView

    private lateinit var debugView: DebugView

    // containers
    private lateinit var idleContainer: Group
    private lateinit var songFoundContainer: Group
    private lateinit var negativeFeedbackContainer: Group
    private lateinit var noSongFoundTextsContainer: Group
    private lateinit var errorTextsContainer: Group
    private lateinit var micAuthorizationContainer: Group

    // animations
    private lateinit var negativeFeedbackFadeInAnimation: Animation
    private lateinit var negativeFeedbackFadeOutAnimation: Animation

    // manager
    private lateinit var shazamKitManager: ShazamKitManager
    private var songFoundListener: SongFoundListener? = null

    // state
    private var permissionsGranted = false
    private var state = State.NONE

    // handler
    private val handler = Handler(Looper.getMainLooper())

    // logging
    private val logListener = createLogListener()

    /**
     * Internal state control.
     * Hides all views and executes the visual changes for the new state.
     *
     * @param newState state to be set
     */
    private fun applyState(newState: State) {
        // A state posted before the view exists or after it is destroyed is dropped, and the state
        // field is left unchanged.
        if (view == null) {
            return
        }

        // Every show method assumes it starts from an all-hidden screen, so views must be hidden
        // before the state is switched.
        hideAllViews()

        state = newState
        when (newState) {
            State.IDLE -> showIdleState()
            State.LISTENING -> showListeningState()
            State.SONG_FOUND -> showSongFoundState()
            State.NO_SONG_FOUND -> showNoSongFoundState()
            State.MIC_PERMISSION -> showMicPermissionState()
            State.ERROR -> showErrorState()
            else -> {
            }
        }
    }

    /**
     * Set the state to listening.
     */
    fun startListening() {
        postState(State.LISTENING)
    }

    private fun onRootClick(v: View) {
        // Clicks do nothing until a listener is set, because a result could not be handed on.
        if (songFoundListener == null) {
            return
        }

        when (v) {
            rootView -> {
                // A click on the root view starts listening only from idle, so taps during
                // listening or on a result are ignored; the retry button always restarts.
                if (state == State.IDLE) {
                    postState(State.LISTENING)
                }
            }
            retryButton -> {
                postState(State.LISTENING)
            }
        }
    }

    /**
     * Mandatory callback to receive mic permission result.
     *
     * @see [PermissionHelper.onRequestPermissionsResult]
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only results with request code 190 are forwarded to PermissionHelper; other codes are
        // ignored here.
        val shouldTreatRequest = requestCode == 190
        if (shouldTreatRequest) {
            PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Change state to error.
     * This state will be shown until the manager try again.
     */
    fun setErrorState() {
        postState(State.ERROR)
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        if (!isHidden) {
            AnalyticsMgr.sendEvent(ShazamKitFeature())
        }

        // permissionsGranted is set so this resume-triggered start happens only once per grant.
        if (!permissionsGranted && hasMicPermission(context)) {
            // permission was granted while the fragment was in background,
            // so it should start listening
            permissionsGranted = true
            postState(State.LISTENING)
        } else if (state == State.NONE) {
            postState(State.IDLE)
        }

    }

    /**
     * Show song found state and call listener.
     * Listener must be set. Otherwise idle state is set.
     */
    fun showSongFound(song: BaseSong) {
        // A match without a listener cannot be delivered, so the screen goes back to idle.
        if (songFoundListener == null) {
            Log.w(TAG, "onSongFound: a listener must be set to manage the result")
            postState(State.IDLE)
            return
        }

        // The thumbnail URL is preferred; the full image URL is only a fallback, and a blank
        // result uses the placeholder.
        var imageUrl: String? = song.media?.thumbnail?.thumbUrl
        if (imageUrl == null) {
            imageUrl = song.media?.thumbnail?.imageUrl
        }

        songNameView.text = song.name
        artistNameView.text = song.media?.name

        if (imageUrl.isNullOrBlank()) {
            artistImageView.setImageResource(R.drawable.artista_sem_foto)
        } else {
            val context = requireContext()
            val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .error(R.drawable.artista_sem_foto)
                    .transformations(CircleCropTransformation())
                    .target(artistImageView)
                    .build()
            context.imageLoader.enqueue(request)
        }

        postState(State.SONG_FOUND)
        // The listener receives a fixed delay of 3000.
        songFoundListener?.onSongFound(song, 3000)
    }

    /**
     * Set no song found state but continue the normal flow.
     */
    fun setNoSongFoundState() {
        postState(State.NO_SONG_FOUND)
    }

    /**
     * Removes listener and release resources.
     */
    fun releaseResources() {
        // Removing the log listener is harmless when setupDebugView never added it.
        Stopwatch.removeListener(logListener)
        songFoundListener = null
        // Detaching the manager listeners keeps late results from reaching a fragment without a
        // view.
        shazamKitManager.listener = null
        shazamKitManager.resultListener = null
        resetViews()
    }

    override fun onPause() {
        super.onPause()

        // MIC_PERMISSION is kept because the permission dialog pauses the fragment; resetting here
        // would lose that screen while the user answers.
        if (state != State.MIC_PERMISSION) {
            postState(State.NONE)
        }
    }

    /**
     * Returns state to none and releases images and animations.
     */
    fun resetViews() {
        // The NONE state is only posted, while the releases below run right away.
        postState(State.NONE)
        ImageViewUtils.releaseImage(artistImageView)
        ImageViewUtils.releaseImage(shazamLogoView)
        ImageViewUtils.releaseImage(micAuthorizationImageView)
        shazamKitManager.reset()

        idleAnimationView.releaseImages()
        listeningAnimationView.releaseImages()

        negativeFeedbackFadeInAnimation.cancel()
        negativeFeedbackFadeOutAnimation.cancel()
    }

    /**
     * Request mic permission and create a callback to properly update the state after.
     *
     * @param showingMicAuthorizationState if the mic authorization state is shown, the permission is always requested.
     * @param showSettingsPage if it can show the settings page if the permission is blocked.
     */
    fun requestMicPermission(showingMicAuthorizationState: Boolean, showSettingsPage: Boolean) {
        val activity = activity ?: return

        val shouldShowAudioRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, ShazamKitManager.permissions[0])
        // The in-app request runs when the permission screen is showing or the rationale check
        // passes; otherwise the system dialog is skipped.
        if (showingMicAuthorizationState || shouldShowAudioRationale) {
            PermissionHelper.requestPermissions(activity, ShazamKitManager.permissions, createPermissionCallback())
        } else if (showSettingsPage) {
            // if the permission has been blocked and this request should open the settings page:
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", activity.packageName, null)
            startActivity(intent)
        }
    }

    /**
     * Show error state with the error texts.
     */
    private fun showErrorState() {
        idleAnimationView.visibility = View.VISIBLE
        // Adding the error texts group to the negative feedback group lets the fade-in listener's
        // visibility change reach it; hideAllViews removes it again, so only one set of texts is
        // shown at a time.
        negativeFeedbackContainer.addView(errorTextsContainer)

        negativeFeedbackContainer.startAnimation(negativeFeedbackFadeInAnimation)
        idleAnimationView.startAnimations()
    }

    /**
     * Show idle state and start moving images.
     */
    private fun showIdleState() {
        idleAnimationView.visibility = View.VISIBLE
        idleContainer.visibility = View.VISIBLE
        idleAnimationView.startAnimations()
    }

    /**
     * Set listener to receive the result of the identified song or a fail result.
     *
     * @param listener that will receive the information to be presented to the user.
     */
    fun setSongFoundListener(listener: SongFoundListener) {
        this.songFoundListener = listener
    }

    /**
     * Show listening state and start manager.
     */
    private fun showListeningState() {
        val context = context ?: return
        // Listening needs the mic; without it the screen falls back to the permission state
        // instead of starting the manager.
        if (!hasMicPermission(context)) {
            Log.w(TAG, "setListeningState: Permissions required")
            postState(State.MIC_PERMISSION)
            return
        }

        // Without a connection the manager is not started and the screen returns to idle.
        if (!InternetConnectionChecker.isConnected(requireContext())) {
            Snackbar2.Toaster.from(requireContext()).show(resources.getString(R.string.no_net_message))
            Log.w(TAG, "setListeningState: no internet connection")
            postState(State.IDLE)
            return
        }

        listeningAnimationView.visibility = View.VISIBLE
        shazamKitManager.start()
    }

    /**
     * Define the analytics page.
     */
    override fun getCurrentPage(): AnalyticsPage = ShazamKitFeature()

    // The page is sent by onResume and onHiddenChanged themselves.
    override fun showPage(page: AnalyticsPage) {}

    /**
     * Show mic permission container and request mic permission with blocked page disabled.
     */
    private fun showMicPermissionState() {
        showMicAuthorization()
        // Passing false for showSettingsPage means entering this state never opens settings by
        // itself.
        requestMicPermission(true, false)
    }

    /**
     * Define the page name.
     */
    fun getPageName() = "ShazamKitFragment"

    /**
     * Show no song found state with the no song found texts.
     */
    private fun showNoSongFoundState() {
        idleAnimationView.visibility = View.VISIBLE
        // Same pairing as the error state, using the no song found texts instead.
        negativeFeedbackContainer.addView(noSongFoundTextsContainer)

        negativeFeedbackContainer.startAnimation(negativeFeedbackFadeInAnimation)

        idleAnimationView.startAnimations()
    }

    /**
     * Show song found state and start song found animations.
     */
    private fun showSongFoundState() {
        songFoundContainer.visibility = View.VISIBLE
        animateSongFound()
    }

    /**
     * Create an animation listener to glue the visibility of the negative feedback container with the fade out animation.
     */
    private fun createNegativeFeedbackFadeOutAnimationListener(): AnimationListenerAdapter {
        // Keeps the container on screen until the fade-out ends.
        return object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                negativeFeedbackContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Create an animation listener to glue the visibility of the negative feedback container with the fade in animation.
     */
    private fun createNegativeFeedbackFadeInAnimationListener(): AnimationListenerAdapter {
        // The container is made visible only when the fade-in actually starts, because
        // hideAllViews left it GONE.
        return object : AnimationListenerAdapter() {
            override fun onAnimationStart(animation: Animation?) {
                negativeFeedbackContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Mandatory listener to retry the identification for the failures.
     */
    private fun createRetryClickListener(): View.OnClickListener {
        return View.OnClickListener {
            onRootClick(it)
        }
    }

    /**
     * Find containers and save the references.
     */
    private fun findContainers() {
        idleContainer = rootView.findViewById(R.id.idle_container)
        songFoundContainer = rootView.findViewById(R.id.song_found_container)
        negativeFeedbackContainer = rootView.findViewById(R.id.negative_feedback_container)
        noSongFoundTextsContainer = rootView.findViewById(R.id.no_song_found_texts_container)
        errorTextsContainer = rootView.findViewById(R.id.error_texts_container)
        micAuthorizationContainer = rootView.findViewById(R.id.mic_authorization_container)
    }

    /**
     * Find views and save the references.
     */
    private fun findViews() {
        idleAnimationView = rootView.findViewById(R.id.shazam_kit_idle_animation_view)
        listeningAnimationView = rootView.findViewById(R.id.shazam_kit_listening_animation_view)

        artistImageView = rootView.findViewById(R.id.shazam_kit_artist_image_view)
        songNameView = rootView.findViewById(R.id.shazam_kit_song_name_view)
        artistNameView = rootView.findViewById(R.id.shazam_kit_artist_name_view)

        retryButton = rootView.findViewById(R.id.shazam_kit_retry_button)

        micAuthorizationImageView = rootView.findViewById(R.id.mic_permission_image_view)
        micAuthorizationAllowButton = rootView.findViewById(R.id.mic_authorization_allow_button)

        shazamLogoView = rootView.findViewById(R.id.shazam_kit_logo_view)

        //DEBUG
        debugView = rootView.findViewById(R.id.debug_view)
    }

    /**
     * Add click listeners to the needed views.
     */
    private fun setClickListeners() {
        rootView.setOnClickListener(createRetryClickListener())
        retryButton.setOnClickListener(createRetryClickListener())
        micAuthorizationAllowButton.setOnClickListener(createAllowClickListener())
    }

    /**
     * Inflate view and call data preparation.
     *
     * @param inflater to inflate the view
     * @param container to attach the view
     */
    private fun inflateView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(R.layout.shazam_kit_fragment, container, false)
        findContainers()
        findViews()
        setClickListeners()
    }

    /**
     * Show mic authorization container and image.
     */
    private fun showMicAuthorization() {
        micAuthorizationContainer.visibility = View.VISIBLE
        micAuthorizationImageView.setImageResource(R.drawable.identificar_musica)
    }

    /**
     * Initial snapshot of the grant, compared in onResume to detect a permission given in the
     * background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsGranted = hasMicPermission(context)
    }

    /**
     * Sets shazam logo to be shown in the header.
     */
    private fun showShazamLogo() {
        shazamLogoView.setImageResource(R.drawable.ic_shazam_logo_lock_up)
    }

    /**
     * Defers the change to the main looper, so manager callbacks and lifecycle methods never touch
     * views off the main thread, and a state posted from inside applyState (e.g. LISTENING falling
     * back to MIC_PERMISSION) runs only after the current one has finished.
     */
    private fun postState(newState: State) {
        handler.post { applyState(newState) }
    }

    /**
     * Execute a slide in animation to the view

     * @param view to be animated
     * *
     * @param startTime to start the animation
     * *
     * @param interpolator to run the animation
     */
    private fun animateSlideIn(view: View, startTime: Float, interpolator: Interpolator) {
        // Worked numbers with the 750 ms window: startTime 0 gives 750 ms from offset 0, 0.2 gives
        // 600 ms from offset 150, and 0.4 gives 450 ms from offset 300, so all slide-ins finish
        // together at 750 ms while starting staggered.
        view.clearAnimation()
        val startOffset = 750
        val duration = (startOffset * (1 - startTime)).toInt()

        val set = AnimationSet(true)
        set.duration = duration.toLong()
        set.startOffset = (startOffset - duration).toLong()
        set.interpolator = interpolator

        // Moves up 50 pixels into place while fading in.
        val animate = TranslateAnimation(0f, 0f, 50f, 0f)
        set.addAnimation(animate)

        val atg = AlphaAnimation(0.0f, 1.0f)
        set.addAnimation(atg)

        view.startAnimation(set)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()

        inflateView(inflater, container)
        // The manager and animations must exist before any posted state runs, since applyState and
        // hideAllViews use them.
        setupManager()
        setupAnimations(context)
        setupDebugView()
        // The screen starts hidden; onResume moves NONE to IDLE.
        postState(State.NONE)
        return rootView
    }

    /**
     * Run all animations for the song found state.
     */
    private fun animateSongFound() {
        animateSlideIn(artistImageView, 0f, OvershootInterpolator(1.5f))
        animateSlideIn(songNameView, 0.2f, AccelerateInterpolator())
        animateSlideIn(artistNameView, 0.4f, AccelerateInterpolator())
        songFoundContainer.visibility = View.VISIBLE
    }

    /**
     * Callback from manager to show the result states.
     */
    private fun createManagerCallback(): ShazamKitManager.Listener {
        return object : ShazamKitManager.Listener {

            override fun onMatch(song: BaseSong?) {
                song?.let { showSongFound(it) }
            }

            override fun onNoMatch() {
                setNoSongFoundState()
            }

            override fun onError() {
                setErrorState()
            }
        }
    }

    /**
     * Create a log listener that refreshes the debug view on each new log.
     */
    private fun createLogListener(): Stopwatch.Listener {
        return object : Stopwatch.Listener {
            override fun onLogUpdated(tag: String, newLog: CharSequence) {
                // Logs may arrive off the main thread, so the refresh is sent to the UI thread,
                // and only while the activity is alive.
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    activity.runOnUiThread { debugView.refreshLog() }
                }
            }

            override fun onTagsUpdated(newTags: List<String>) {

            }
        }
    }

    /**
     * Check mic permission for the context.

     * @param context to check the permission
     */
    private fun hasMicPermission(context: Context?): Boolean {
        // A missing context counts as not granted.
        if (context == null) {
            return false
        }

        // True only when every permission in ShazamKitManager.permissions is granted; an empty
        // list counts as granted.
        return ShazamKitManager.permissions.firstOrNull { ContextCompat.checkSelfPermission(context, it) != PERMISSION_GRANTED } == null
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    /**
     * Callback to receive the result of the request of permission triggered when the mic allow button is clicked.
     */
    private fun createPermissionCallback(): PermissionHelper.PermissionListenerAdapter {
        return object : PermissionHelper.PermissionListenerAdapter() {
            /**
             * The request stays pending while any of the permissions is still missing.
             */
            override fun isActive(): Boolean {
                val context = context ?: return false
                return !PermissionHelper.hasPermissions(context, ShazamKitManager.permissions)
            }

            override fun isFulfilled(permissions: List<String>): Boolean {
                val context = context ?: return false

                if (PermissionHelper.hasPermissions(context, ShazamKitManager.permissions)) {
                    // Recording the grant here stops onResume from posting LISTENING a second
                    // time.
                    permissionsGranted = true
                    postState(State.LISTENING)
                    return true
                }
                return false
            }
        }
    }

    /**
     * Define the listener for mic allow button click.
     */
    private fun createAllowClickListener(): View.OnClickListener {
        return View.OnClickListener {
            onMicAllowClick(it)
        }
    }

    private fun onMicAllowClick(view: View) {
        requestMicPermission(false, true)
    }

    /**
     * Hide all views, stop animations and clear animations.
     */
    private fun hideAllViews() {
        listeningAnimationView.stopAnimations()

        idleAnimationView.stopAnimations()
        noSongFoundTextsContainer.clearAnimation()
        errorTextsContainer.clearAnimation()

        artistImageView.clearAnimation()
        songNameView.clearAnimation()
        artistNameView.clearAnimation()

        // Undoes the addView calls of the error and no song found states.
        negativeFeedbackContainer.removeView(errorTextsContainer)
        negativeFeedbackContainer.removeView(noSongFoundTextsContainer)
        negativeFeedbackContainer.visibility = View.GONE

        listeningAnimationView.visibility = View.GONE

        idleAnimationView.visibility = View.GONE
        idleContainer.visibility = View.GONE

        songFoundContainer.visibility = View.GONE

        noSongFoundTextsContainer.visibility = View.GONE

        errorTextsContainer.visibility = View.GONE

        hideMicAuthorization()
    }

    /**
     * Hide mic authorization container and release views.
     */
    private fun hideMicAuthorization() {
        micAuthorizationContainer.visibility = View.GONE
        // The image is released on every state change and set again by showMicAuthorization.
        ImageViewUtils.releaseImage(micAuthorizationImageView)
    }

    /**
     * Setup debug view to show the logs.
     */
    private fun setupDebugView() {
        // The log listener is registered only in debug builds of the settings.
        if (Settings.isDebugModeEnabled()) {
            debugView.visibility = View.VISIBLE
            debugView.setFixedTag("SHAZAMKIT")
            debugView.setButtonsVisibility(View.GONE)
            debugView.refreshLog()
            debugView.requestLayout()

            Stopwatch.addListener(logListener)
        }
    }

    /**
     * Setup manager and the listeners.
     */
    private fun setupManager() {
        shazamKitManager = ShazamKitManager(lifecycleScope)
        shazamKitManager.listener = createManagerCallback()
        shazamKitManager.resultListener = eventListener
    }

    /**
     * Load animations from resources and set their duration and listeners.
     */
    private fun setupAnimations(context: Context) {
        negativeFeedbackFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        negativeFeedbackFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

        // Both fades take 250 ms, whatever duration the animation resources define.
        negativeFeedbackFadeInAnimation.duration = 250
        negativeFeedbackFadeOutAnimation.duration = 250

        negativeFeedbackFadeInAnimation.setAnimationListener(createNegativeFeedbackFadeInAnimationListener())
        negativeFeedbackFadeOutAnimation.setAnimationListener(createNegativeFeedbackFadeOutAnimationListener())
    }

    /**
     * Every access returns the same singleton logger.
     */
    private val eventListener: ShazamKitManager.ResultListener
        get() = ShazamKitEventLogger

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            resetViews()
        } else {
            showShazamLogo()
            postState(State.IDLE)
            AnalyticsMgr.sendEvent(ShazamKitFeature())
        }
    }

    /**
     * Default analytics event logger.
     */
    private object ShazamKitEventLogger : ShazamKitManager.ResultListener {
        override fun onResult(result: SongIdentifierResultEvent) {
            AnalyticsMgr.sendEvent(result)
        }
    }

}

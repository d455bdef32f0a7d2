/*
 * Hosts the lyrics video screen: it inflates a MotionLayout whose start and end states hide and
 * show the playback controls, hands the player's video view a container, and writes synced lyrics
 * and their translation into a subtitles view. Once the player service is available it binds the
 * video, applies YouTube and immersive state, wires the buttons and touch handling, and subscribes
 * to player events that update the play/pause icon and title. One main-thread handler holds a 5000
 * ms auto-hide of the controls, which playback, taps and pauses reschedule or cancel. Fullscreen
 * toggling locks the activity orientation, and with auto-rotation on an orientation listener can
 * release that lock.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.Services.PlayerService
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.player.PlayerFacade
import com.fennenex.player.letras.backend.player.PlayerMediaBridge
import com.fennenex.player.letras.customviews.subtitles.SubtitlesView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.BlurTransformation

/**
 * Acts as a subtitles preferences listener; registerListeners adds it to SubtitlesManager and
 * unregisterListeners, called from onDestroyView, removes it.
 */
class LyricsVideoFragment : BasePlayerFragment() , SubtitlesManager.SubtitlesPreferencesListener {

    /**
     * Called from showControls and hideControls only when visibility actually changes, because
     * both return early when the state already matches.
     */
    interface VideoControlsListener {
        fun onControlsHidden()
        fun onControlsShown()
    }

    private lateinit var rootMotionLayout: MotionLayout
    private lateinit var videoStaticContainer: ViewGroup
    private lateinit var titleView: TextView
    /**
     * Nullable and read only through ?. so a layout without the subtitles view leaves lyrics,
     * preferences and visibility updates as no-ops.
     */
    private var subtitlesView: SubtitlesView? = null
    private lateinit var blurredBackground: ImageView
    private lateinit var videoPlayPauseButton: ImageView
    private lateinit var videoFullScreenButton: ImageView
    private lateinit var videoBackButton: View
    private lateinit var videoNextButton: View
    private lateinit var videoExitButton: View
    /**
     * Used by isInPictureInPictureMode to check device support before asking the activity; it is
     * public and mutable.
     */
    var deviceInformation: DeviceInformation = DeviceInformation()

    /**
     * Becomes true once the sensor reports the orientation matchesOrientation expects; only after
     * that does a different reading call exitFullScreen. Reset whenever the listener starts or
     * fullscreen is exited.
     */
    private var orientationPending = false
    /**
     * Tracks the MotionLayout state and changes only in setControlsVisible: true after
     * transitionToEnd, false after transitionToStart.
     */
    private var controlsVisible = false
    /**
     * Created lazily in startOrientationListener and set to null in exitFullScreen, so the next
     * toggle builds a new helper.
     */
    private var orientationHelper: OrientationHelper? = null
    private var controlsListener: VideoControlsListener? = null
    private val lyricsController = LyricsSyncController()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Every postDelayed of this runnable is preceded by removeCallbacks, so at most one auto-hide
     * is pending at a time.
     */
    private val hideControlsRunnable = Runnable { hideControlsIfVisible() }

    /**
     * Added in onPlayerServiceAvailable and removed in onStop. Each callback returns when the
     * fragment is not added and then moves its view work onto the UI thread through the activity.
     */
    private val playerListener = object : PlayerFacade.PlayerListenerAdapter() {
        override fun onSongPlaying(song: BaseSong) {
            if (!isAdded) return

            activity?.let { activityDisplayed ->
                activityDisplayed.runOnUiThread {
                    videoPlayPauseButton.setImageResource(R.drawable.ic_player_pause_ativado)
                    mainHandler.removeCallbacks(hideControlsRunnable)
                    // Playback restarts the 5000 ms countdown after which the controls hide; the
                    // background is reset because the new song may have a different video.
                    mainHandler.postDelayed(hideControlsRunnable, 5000)
                    resetBlurredBackground()
                }
            }
        }

        override fun onSongPaused(song: BaseSong) {
            if (!isAdded) return

            activity?.let { activityDisplayed ->
                activityDisplayed.runOnUiThread {
                    videoPlayPauseButton.setImageResource(R.drawable.ic_player_play_ativado)
                    // Pausing only cancels the countdown, so controls left visible stay visible
                    // while paused.
                    mainHandler.removeCallbacks(hideControlsRunnable)
                }
            }
        }

        override fun onSongLoadFailed(index: Int) {
            if (!isAdded) return

            activity?.let { activityDisplayed ->
                activityDisplayed.runOnUiThread {
                    videoPlayPauseButton.setImageResource(R.drawable.ic_player_play_desativado)
                    mainHandler.removeCallbacks(hideControlsRunnable)
                    // A failed load shows the disabled icon but still schedules the auto-hide,
                    // unlike a pause.
                    mainHandler.postDelayed(hideControlsRunnable, 5000)
                }
            }
        }

        override fun onSongChanged(previousSong: BaseSong?, newSong: BaseSong, invalidSong: Boolean) {
            if (!isAdded) return

            activity?.let { activityDisplayed ->
                activityDisplayed.runOnUiThread {
                    // Skips the title update if the fragment lost its context between posting and
                    // running this block.
                    updateTitleLabel(newSong, context ?: return@runOnUiThread)
                }
            }
        }
    }

    /**
     * Set on lyricsController in registerListeners and cleared in unregisterListeners; verses go
     * straight to the subtitles view.
     */
    private val lyricsListener = object : LyricsSyncController.LyricsSyncListener {
        override fun onOriginalVerse(lyricsVerse: String) {
            subtitlesView?.setOriginalVerse(lyricsVerse)
        }

        override fun onTranslatedVerse(translatedVerse: String) {
            subtitlesView?.setTranslatedVerse(translatedVerse)
        }
    }

    override fun getScreenName(): String {
        return this::class.java.simpleName
    }

    override fun getAnalyticsScreen(): AnalyticsPage? {
        return null
    }

    override fun onActiveChanged(active: Boolean) {}

    override fun onVersionChanged(newVersion: String?) {}

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Subtitles appear only when the fragment is visible, the device is in landscape and not
        // in picture-in-picture; preferences are not checked here, unlike
        // updateSubtitlesVisibility.
        subtitlesView?.visibility = if (isVisible && !isPortrait() && !isInPictureInPictureMode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_lyrics_video, container, false)
        // bindViews must run before registerListeners, which reads subtitlesView to register it as
        // a preferences listener.
        bindViews(view)
        registerListeners()
        return view
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The update is posted, so it runs after this callback returns; portrait shows the enter
        // icon and hides controls and subtitles, landscape shows the exit icon, the controls and
        // preference-driven subtitles.
        MainThreadProvider.getHandler().post {
            // The fullscreen button is hidden in multi-window.
            videoFullScreenButton.visibility = if (WindowMetrics.isMultiWindow()) View.GONE else View.VISIBLE

            if (isPortrait()) {
                showFullScreenEnterIcon()
            } else {
                showFullScreenExitIcon()
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        // Hides controls left open if the activity resumes in picture-in-picture.
        postPipCheck()
    }

    override fun onPlayerServiceAvailable(player: PlayerService) {
        super.onPlayerServiceAvailable(player)
        // The order matters: the video is attached to its container before it is shown and
        // refreshed, and the player listener is added last, after refreshPlayerState has set the
        // initial icon and title.
        if (isAdded && activity != null) {
            bindVideoToPlayer(player)
            setupYoutubeMode(player)
            refreshVideoMode()
            applyImmersiveState()
            setupButtonListeners()
            refreshPlayerState()
            player.playerFacade.addListener(playerListener)
        }
    }

    private fun registerListeners() {
        // The progress listener is added only if a player facade exists when the view is created;
        // a later service does not add it here.
        this.getPlayerFacade()?.addProgressListener(lyricsController)

        SubtitlesManager.addLifecycleListener(lyricsController)
        subtitlesView?.let { SubtitlesManager.addPreferencesListener(it) }
        SubtitlesManager.addPreferencesListener(this)

        lyricsController.setListener(lyricsListener)
    }

    private fun unregisterListeners() {
        SubtitlesManager.removeLifecycleListener(lyricsController)
        subtitlesView?.let {  SubtitlesManager.removePreferencesListener(it) }
        SubtitlesManager.removePreferencesListener(this)

        this.getPlayerFacade()?.removeProgressListener(lyricsController)

        lyricsController.setListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Every pause releases the orientation lock and stops the orientation listener.
        exitFullScreen()
    }

    override fun onStop() {
        super.onStop()

        // The facade is looked up only while a service is bound; otherwise no listener removal
        // happens.
        val player = when (playerService != null) {
            true -> this.getPlayerFacade()
            else -> null
        }
        player?.removeListener(playerListener)
    }

    override fun onDestroyView() {
        // Tears down in reverse: stops sensor callbacks, restores system bars, then drops all
        // listener registrations before the view is destroyed.
        orientationHelper?.disable()
        clearImmersiveMode()
        unregisterListeners()
        super.onDestroyView()
    }

    /**
     * Display or hides the subtitles based on its preferences
     */
    private fun updateSubtitlesVisibility() {
        val isVisible = SubtitlesManager.isVisiblePreferenceOn()
        val hasSubtitles = SubtitlesManager.hasAnySubtitles()
        // Shown only when the visibility preference is on, at least one subtitle exists and there
        // is no picture-in-picture; orientation is not checked here.
        subtitlesView?.visibility = if (isVisible && hasSubtitles && !isInPictureInPictureMode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Hides the controls after the pending UI work when the activity is in picture-in-picture mode
     */
    private fun postPipCheck() {
        // Posted so the check runs after pending main-thread work, when the picture-in-picture
        // state is current.
        MainThreadProvider.getHandler().post {
            if (isInPictureInPictureMode() && controlsVisible) {
                hideControls()
            }
        }
    }

    /**
     * Get all Views in the screen
     */
    private fun bindViews(view: View) {
        // The layout root must be a MotionLayout; any other root throws ClassCastException here.
        rootMotionLayout = view as MotionLayout
        titleView = view.findViewById(R.id.title_dash_artist_text)
        subtitlesView = view.findViewById(R.id.subtitles_view)
        videoBackButton = view.findViewById(R.id.back_btn)
        videoNextButton = view.findViewById(R.id.next_btn)
        videoExitButton = view.findViewById(R.id.video_button_exit)
        blurredBackground = view.findViewById(R.id.background_blur)
        videoStaticContainer = view.findViewById(R.id.video_container_frame)
        videoPlayPauseButton = view.findViewById(R.id.play_pause_btn)
        videoFullScreenButton = view.findViewById(R.id.video_button_fullscreen)

        // Clearing the background leaves the subtitles drawn directly over the video.
        subtitlesView?.background = null
    }

    /**
     * Toggle the fullscreen mode between landscape and portrait
     */
    fun toggleFullScreen() {
        val activity = activity ?: return
        if (activity.isFinishing || this.getPlayerFacade() == null) return

        // A UI with SYSTEM_UI_FLAG_FULLSCREEN set counts as fullscreen, so the toggle goes back to
        // portrait; otherwise it locks landscape.
        if (isLowProfileUi()) {
            // Modo portrait
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            videoFullScreenButton.setImageResource(R.drawable.ic_letra_video_modo_tela_cheia)
            hideControls()
        } else {
            // Modo landscape
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            videoFullScreenButton.setImageResource(R.drawable.ic_letra_video_sair_tela_cheia)
            // If the configuration is still portrait at this point, showControls returns early,
            // and onConfigurationChanged later shows them through showFullScreenExitIcon.
            showControls()
        }

        // The sensor listener is started only with system auto-rotation on, so with it off the
        // lock stays until exitFullScreen runs.
        if (OrientationHelper.isAutoRotationEnabled(activity.contentResolver)) {
            startOrientationListener()
        }
    }

    /**
     * Start listening when the user use the sensor to rotate the screen
     */
    private fun startOrientationListener() {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper(activity) {
                onOrientationChange(it)
            }
        }

        // Clearing the flag means a fresh toggle first needs a matching reading before a mismatch
        // can release the lock.
        orientationPending = false
        orientationHelper?.enable()
    }

    /**
     * Stops the orientation listener and releases the requested orientation
     */
    private fun exitFullScreen() {
        orientationHelper?.disable()
        // Returns orientation control to the system; the helper is dropped so
        // startOrientationListener creates a new one.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        orientationPending = false
        orientationHelper = null
    }


    /**
     * Called when the orientation change
     */
    private fun onOrientationChange(orientation: Int) {
        // A reading that matches only arms the release; a following reading that does not match
        // releases the lock. A mismatch before any match does nothing.
        if (matchesOrientation(orientation)) {
            orientationPending = true
        } else if (orientationPending) {
            exitFullScreen()
        }
    }

    private fun matchesOrientation(orientation: Int): Boolean {
        // Pairs the fullscreen UI with landscape and the normal UI with portrait, compared against
        // the Configuration orientation constants.
        return (isLowProfileUi() && orientation == Configuration.ORIENTATION_LANDSCAPE)
                || (!isLowProfileUi() && orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Shows the video controls
     */
    private fun showControls() {
        // No controls in picture-in-picture or portrait; the blurred background is requested
        // before the transition so it can load while the controls animate in.
        if (controlsVisible || isInPictureInPictureMode() || isPortrait()) return

        loadBlurredBackground()
        setControlsVisible(true)
        controlsListener?.onControlsShown()
    }

    /**
     * Hides the video controls
     */
    fun hideControls() {
        if (!controlsVisible) return

        setControlsVisible(false)
        controlsListener?.onControlsHidden()
    }

    private fun setControlsVisible(visible: Boolean) {
        if (visible) {
            // The MotionLayout end state is the controls-shown state and the start state is
            // controls-hidden.
            rootMotionLayout.transitionToEnd()
        } else {
            rootMotionLayout.transitionToStart()
        }

        controlsVisible = visible
    }

    fun setControlsListener(listener: VideoControlsListener?) {
        this.controlsListener = listener
    }

    /** Toggle controls visibility on video tap in landscape. */
    private fun setupGestureDetector() {
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A single tap shows hidden controls in landscape; any other tap hides them, and
                // hideControls does nothing if they are already hidden.
                if (!controlsVisible && !isPortrait()) showControls() else hideControls()
                return super.onSingleTapUp(e)
            }
        })

        rootMotionLayout.setOnTouchListener { _, event ->
            val service = PlayerMediaBridge.getInstance().service
            // Any touch cancels the pending auto-hide; on up or cancel it is rescheduled only
            // while playing, so touching during a pause leaves the controls up.
            mainHandler.removeCallbacks(hideControlsRunnable)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (service != null && service.playerFacade.isPlaying()) {
                    mainHandler.postDelayed(hideControlsRunnable, 5000)
                }
            }
            if (service != null) {
                if (service.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && event.pointerCount == 1) {
                    // Outside landscape, single-finger events go to the video player as a copy
                    // made with MotionEvent.obtain.
                    service.playerFacade.videoPlayer?.onTouchEvent(MotionEvent.obtain(event))
                }
            }
            gestureDetector.onTouchEvent(event)
            // Returning false lets the MotionLayout and its children still handle the touch.
            false // Custom touch with no consume action
        }
    }

    /**
     * Forwards the aspect mode to the video player and leaves immersive mode for any mode but 0
     */
    fun onVideoAspectChanged(currentAspect: Int) {
        // The mode is passed as given to setResizeMode; immersive mode is left for every mode
        // except 0.
        if (playerService != null) this.getPlayerFacade()?.videoPlayer?.setResizeMode(currentAspect)
        if (currentAspect != 0) clearImmersiveMode()
    }

    /**
     * Sets up the click listeners of the video controls
     */
    private fun setupButtonListeners() {
        // Alterna entre o full Screen e Portrait Screen
        videoFullScreenButton.setOnClickListener {
            toggleFullScreen()
        }

        // Retorna de onde veio
        videoExitButton.setOnClickListener {
            // Leaves video mode through the player facade.
            this.getPlayerFacade()?.switchToNoneMode()
        }

        // Próxima musica
        videoNextButton.setOnClickListener {
            this.getPlayerFacade()?.handleForwardClickAction()
            // The background is reset because the next song may show a different thumbnail; back
            // does the same.
            resetBlurredBackground()
        }

        // Play pause do vídeo
        videoPlayPauseButton.setOnClickListener {
            this.getPlayerFacade()?.handlePlayPauseClickAction()
        }

        // Volta para a música anterior
        videoBackButton.setOnClickListener {
            this.getPlayerFacade()?.handleBackwardClickAction()
            resetBlurredBackground()
        }

        // The touch listener is installed together with the buttons, each time the service becomes
        // available.
        setupGestureDetector()
    }

    /**
     * Starts the video: outside YouTube mode it switches the player to video, otherwise it
     * starts playback when autoplay is requested and the video settings allow it
     */
    suspend fun startVideoLoading(autoPlay: Boolean) {
        val playerFacade = getPlayerFacade() ?: return

        if (!playerFacade.playerMode.isYoutubeMode) {
            // Outside YouTube mode playback starts if requested or if the player was already set
            // to play when ready, then the player switches to YouTube mode.
            val play = autoPlay || playerFacade.isPlayWhenReady()
            playerFacade.videoPlayer?.setResizeMode(4)
            playerFacade.switchToYoutube(play)
            return
        }

        // In YouTube mode nothing happens when the fragment is detached or autoplay is off.
        val context = context ?: return
        if (!autoPlay) return

        // Playback resumes only when the video settings, checked with the floating permission,
        // report the mode as allowed.
        if (Settings.Video.getAllowedMode(playerFacade.floatingPermission).isAllowed) {
            playerFacade.resumePlayback()
        }
    }


    /**
     * Refresh all the information of the current player
     */
    private fun refreshPlayerState() {
        val player = playerService ?: return

        // Error wins over other states; buffering counts as playing, so it shows the pause icon
        // like active playback.
        if (player.playerFacade.isInError()) {
            videoPlayPauseButton.setImageResource(R.drawable.play_desativo)
        } else if (player.playerFacade.isPlayerBuffering() || player.playerFacade.isPlaying()) {
            videoPlayPauseButton.setImageResource(R.drawable.ic_letra_player_landscape_pause)
        } else {
            videoPlayPauseButton.setImageResource(R.drawable.ic_letra_player_landscape_play)
        }

        val song = player.playerFacade.currentSong
        if (song != null) {
            // The player service serves as the Context for resolving names; with no current song
            // the title is emptied.
            updateTitleLabel(song, player)
        } else {
            titleView.text = ""
        }
    }


    /**
     * Add the current song name
     */
    private fun updateTitleLabel(song: BaseSong, context: Context) {
        val artistName = song.resolveArtistName(context)
        val songName = song.getDisplayName(context)
        // For artist "A" and song "B" the label reads "A - B".
        val titleWithAlbum = String.format("%s - %s", artistName, songName)
        titleView.text = titleWithAlbum
    }

    /**
     * Loads the blurred thumbnail of the current video into the background
     */
    private fun loadBlurredBackground() {
        // An existing drawable stops a reload, which is why resetBlurredBackground clears it
        // first.
        if (blurredBackground.drawable != null) return

        val playerService = getPlayerFacade() ?: return
        val currentVideoCode = playerService.videoPlayer?.getCurrentVideoId() ?: return

        // A blank video id loads nothing and leaves the background empty until the next reset.
        if (currentVideoCode.isNotBlank()) {
            val imageUri = String.format("http://img.youtube.com/vi/%s/0.jpg", currentVideoCode)
            // Coil loads the thumbnail asynchronously, blurs it, cross-fades it in over a gray
            // placeholder and sets it on the background view.
            val imageRequest = ImageRequest.Builder(requireContext())
                .data(imageUri)
                .transformations(BlurTransformation(requireContext()))
                .crossfade(true)
                .placeholder(R.color.system_gray_9)
                .target(blurredBackground)
                .build()
            requireContext().imageLoader.enqueue(imageRequest)
        }
    }

    /**
     * Refresh the blurred background
     */
    private fun resetBlurredBackground() {
        // Reseta a background do video para carregar uma nova
        blurredBackground.setImageDrawable(null)
        // With the drawable cleared, the guard in loadBlurredBackground no longer skips the load.
        loadBlurredBackground()
    }

    /**
     * Refreshes the video player when the player is in YouTube mode
     */
    private fun refreshVideoMode() {
        if (playerService != null) {
            val isYoutubePlayerMode = this.getPlayerFacade()?.playerMode?.isYoutubeMode
            if (isYoutubePlayerMode == true) {
                // The video player is refreshed only when a service is bound and the player is in
                // YouTube mode.
                this.getPlayerFacade()?.videoPlayer?.refresh()
            }
        }
    }

    private fun showVideoLayer(player: PlayerService) {
        // The resize mode is set even when the fragment is detached; only the visibility change
        // needs an attached fragment.
        player.playerFacade.videoPlayer?.setResizeMode(0)
        if (isAdded && activity != null) {
            view?.visibility = View.VISIBLE
        }

    }

    private fun bindVideoToPlayer(player: PlayerService) {
        // The static container is set before the video view is attached to the same container.
        player.playerFacade.videoPlayer?.setStaticContainer(videoStaticContainer)
        player.playerFacade.videoPlayer?.attachTo(videoStaticContainer)
    }

    fun setupYoutubeMode(playerService: PlayerService) {
        if (playerService.playerFacade.playerMode.isYoutubeMode) {
            showVideoLayer(playerService)
        }
    }

    // region Fullscreen handling
    /**
     * Leaves immersive mode in portrait and enters it in YouTube mode otherwise
     */
    fun applyImmersiveState() {
        // Portrait always clears immersive flags, landscape in YouTube mode sets them, and
        // landscape in other modes leaves the flags unchanged.
        when {
            isPortrait() -> {
                clearImmersiveMode()
            }
            this.getPlayerFacade()?.playerMode?.isYoutubeMode == true -> {
                enableImmersiveMode()
            }
        }
    }

    /**
     * Confirms if the view is in full screen mode
     */
    private fun isLowProfileUi(): Boolean {
        val activity = activity ?: return false
        val flags = activity.window.decorView.systemUiVisibility
        // Only the FULLSCREEN bit decides: flags containing it give true whatever other bits are
        // set, and no activity gives false.
        val isLowProfile = (flags and View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN
        return isLowProfile
    }

    /**
     * Makes the screen full screen hiding the navigation buttons and, outside picture-in-picture,
     * the status bar
     */
    fun enableImmersiveMode() {
        val activity = activity ?: return
        if (activity.isFinishing || isRemoving) return
        // Returns when the FULLSCREEN bit is already set, so flags are applied once per immersive
        // session.
        if (isLowProfileUi()) return

        val window = activity.window ?: return
        var flags = window.decorView.systemUiVisibility
        flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation buttons
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // In picture-in-picture the status bar stays; otherwise FULLSCREEN is added, which also
        // makes isLowProfileUi return true afterwards.
        if (isInPictureInPictureMode()) {
            window.decorView.systemUiVisibility = flags
        } else {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
            window.decorView.systemUiVisibility = flags
        }
    }

    /**
     * This method clears the full screen flags already set, showing the navigation buttons and the status bar again
     */
    fun clearImmersiveMode() {
        // Each immersive bit is masked out individually, so any other system UI flags already set
        // survive.
        if (activity?.isFinishing == true || isRemoving) return

        val window = activity?.window ?: return
        var flags = window.decorView.systemUiVisibility
        flags = flags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        flags = flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        flags = flags and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        flags = flags and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        flags = flags and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
        flags = flags and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
        window.decorView.systemUiVisibility = flags
        // The window-level FULLSCREEN flag is cleared as well as the view flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun isPortrait(): Boolean {
        // requireContext throws when the fragment is not attached, so callers must run while it is
        // attached.
        val context = requireContext()
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun isInPictureInPictureMode(): Boolean {
        val activity = activity ?: return false
        // Picture-in-picture counts only when the device supports it and the activity reports
        // being in that mode; no activity gives false.
        return deviceInformation.hasPictureInPictureFeature(requireContext()) && activity.isInPictureInPictureMode
    }

    /**
     * Changes the icon to the full screen close
     */
    private fun showFullScreenExitIcon() {
        videoFullScreenButton.setImageResource(R.drawable.ic_letra_video_sair_tela_cheia)
        showControls()
        // Subtitles follow preferences and availability here, while entering portrait always hides
        // them.
        updateSubtitlesVisibility()
    }

    /**
     * Changes the icon to the full screen open
     */
    private fun showFullScreenEnterIcon() {
        videoFullScreenButton.setImageResource(R.drawable.ic_letra_video_modo_tela_cheia)
        hideControls()
        subtitlesView?.visibility = View.GONE
    }

    /**
     * Run by the auto-hide runnable after the 5000 ms delay.
     */
    private fun hideControlsIfVisible() {
        if (controlsVisible) {
            hideControls()
        }
    }

    companion object

}

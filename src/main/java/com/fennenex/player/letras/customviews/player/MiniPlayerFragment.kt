/*
 * Renders a compact player bar with the current track's title and artist, album art or a video
 * surface, a progress bar, and play/pause and forward buttons. The PlayerFragment base drives it
 * through the overridden setters and onPlayerModeChanged. Each player mode picks a song or video
 * layout, which sets the bar's height through setRootHeight. That height is kept in expandedHeight
 * so show and hide animations can grow or shrink the root between zero and it. Views are looked up
 * in onCreateView and tint and clicks are wired in onActivityCreated, so every other method
 * assumes both have run.
 */
package com.fennenex.player.letras.customviews.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.LyricsSourceAction
import com.fennenex.player.letras.backend.player.PlayerFacade.PlayerMode
import com.fennenex.player.letras.backend.player.PlayerFacade.ProgressListener
import com.fennenex.player.letras.customviews.player.PlayerFragment.PlayPauseState
import com.fennenex.player.letras.customviews.player.PlayerFragment.RepeatState
import com.fennenex.player.letras.customviews.player.PlayerFragment.ShuffleState
import com.fennenex.player.letras.enums.StopwatchTrace
import com.fennenex.player.letras.lyricsactivity.entity.LyricsPlayerLoadMode
import com.fennenex.player.letras.lyricsactivity.presenter.LyricsActivity
import com.fennenex.player.letras.utils.SwipeDismissBehavior2
import com.fennenex.player.letras.utils.SwipeDismissBehavior2.DismissListener

import unnamed.AnalyticsPage
import coil.transform.RoundedCornersTransformation as CornerRadii
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import unnamed.LyricsIntentBuilder
import unnamed.LyricsMedia
import unnamed.NavTintPreferences
import unnamed.Stopwatch
import unnamed.roundCorners

class MiniPlayerFragment : PlayerFragment() {

    // The app's shared Coil loader, as the activities use it.
    val imageLoader: ImageLoader by lazy { Coil.imageLoader(requireContext()) }

    private val clickListener = View.OnClickListener { handleClick(it) }
    /**
     * Forwards only progress into the progress bar and ignores buffering and position updates. It
     * is attached and detached through registerPlayerListener and unregisterPlayerListener, and
     * because it writes to the lateinit progressBar it needs onCreateView to have run first.
     */
    private val playerListener = object : ProgressListener {

        override fun onProgressChanged(progress: Int) {
            progressBar.progress = progress
        }

        override fun onBufferingChanged(percent: Int) = Unit

        override fun onPositionChanged(position: Long) = Unit
    }

    /**
     * Combines cancel-current and update-current with immutable, so each getActivity call with the
     * same request code replaces the earlier pending intent, and whoever sends it cannot alter the
     * wrapped intent.
     */
    val pendingIntentFlags: Int
        get() = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    private lateinit var rootView: View
    private lateinit var albumThumbView: ImageView
    private lateinit var playerVideoView: FrameLayout
    private lateinit var videoViewGroup: Group
    private lateinit var songNameView: TextView
    private lateinit var artistNameView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var playPauseButton: AppCompatImageView
    private lateinit var forwardButton: AppCompatImageView
    private lateinit var playerSourceImageView: ImageView
    private lateinit var snackbarContentView: View

    private lateinit var appearance: NavTintPreferences

    /**
     * Holds the latest show or hide animator; animateVisibility refuses to start another while it
     * runs, and showRoot cancels it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Album corner radius in pixels, read from resources in onActivityCreated and used both by the
     * Coil transformation and by bitmap rounding.
     */
    private var albumCornerRadius: Int = 0
    /**
     * Full bar height in pixels for the current layout, set by setRootHeight; animations scale it
     * by the animated fraction.
     */
    private var expandedHeight: Float = 0F

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each lookup is forced non-null, so a layout missing any of these ids throws here rather
        // than later. Inflating against the container without attaching gives the root layout
        // params from that container, which setupSwipeDismiss relies on.
        rootView = inflater.inflate(R.layout.player_mini_view, container, false).also {
            albumThumbView = it.findViewById<ImageView>(R.id.album_image_view)!!
            playerVideoView = it.findViewById<FrameLayout>(R.id.mini_video_view)!!
            videoViewGroup = it.findViewById<Group>(R.id.mini_video_view_group)!!
            songNameView = it.findViewById<TextView>(R.id.song_name_view)!!
            artistNameView = it.findViewById<TextView>(R.id.artist_name_view)!!
            playPauseButton = it.findViewById<AppCompatImageView>(R.id.play_pause_button)!!
            forwardButton = it.findViewById<AppCompatImageView>(R.id.forward_button)!!
            progressBar = it.findViewById<ProgressBar>(R.id.seek_bar)!!
            playerSourceImageView = it.findViewById<ImageView>(R.id.player_source_image_view)!!
            snackbarContentView = it.findViewById<View>(R.id.snackbar_content_view)!!
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateLayout runs before the swipe behaviour is installed and sets the bar's initial
        // visibility from the playlist state.
        updateLayout()
        setupSwipeDismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        requireContext().run {
            // super is called inside run only so that the lines after it can use the context as
            // receiver for resources and NavTintPreferences.
            super.onActivityCreated(savedInstanceState)

            albumCornerRadius = resources.getDimensionPixelSize(R.dimen.album_image_corner_radius)
            appearance = NavTintPreferences(this)
            // The cast assumes the progress drawable is a layer list. Only the layer with the
            // platform progress id is tinted, which leaves the track background untouched, and
            // SRC_ATOP keeps the layer's shape while replacing its colour.
            val seekbarBackground = progressBar.progressDrawable as LayerDrawable
            val proressDrawable = seekbarBackground.findDrawableByLayerId(android.R.id.progress)
            proressDrawable.setColorFilter(appearance.selectedTint, PorterDuff.Mode.SRC_ATOP)
            // All three views share one listener, and handleClick routes each tap by the view that
            // was tapped.
            playPauseButton.setOnClickListener(clickListener)
            forwardButton.setOnClickListener(clickListener)
            rootView.setOnClickListener(clickListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts LyricsActivity.FINISH_BROADCAST_ACTION on every resume; the intent carries no
        // extras, so receivers act on the action alone.
        sendLyricsBroadcast()
    }

    override fun setSongName(name: String) {
        songNameView.text = name
    }

    override fun setArtistName(name: String) {
        artistNameView.text = name
    }

    override fun setPlayPauseState(playPauseState: PlayPauseState) {
        // DISABLED only swaps in an inactive icon; the button stays enabled in every state,
        // because this method changes the image alone.
        val iconResId = when (playPauseState) {
            PlayPauseState.PLAY -> R.drawable.ic_miniplayer_play
            PlayPauseState.PAUSE -> R.drawable.ic_miniplayer_pause
            PlayPauseState.DISABLED -> R.drawable.ic_player_play_desativado
        }

        playPauseButton.setImageResource(iconResId)
    }

    override fun setForwardEnabled(enabled: Boolean) {
        // Unlike play/pause, forward is both disabled and given an inactive icon, so taps on it
        // are ignored while it is disabled.
        forwardButton.isEnabled = enabled

        val resId = if (enabled) {
            R.drawable.ic_miniplayer_proximo
        } else {
            R.drawable.ic_miniplayer_proximo_inativo
        }

        forwardButton.setImageResource(resId)
    }

    override fun updateLayout() {
        // With no service or facade, or with an empty playlist, the bar is hidden at once;
        // otherwise it is shown without animation. The base updateLayout runs in both branches
        // after visibility is settled.
        val player = playerService?.playerFacade
        if (player != null) {
            if (player.isPlaylistEmpty()) {
                updateRootVisibility(visible = false)
            } else {
                showRoot(animate = false)
            }
            super.updateLayout()
        } else {
            updateRootVisibility(visible = false)
            super.updateLayout()
        }
    }

    override fun onPlayerModeChanged(playerMode: PlayerMode, animate: Boolean) {
        rootView.context.run {
            // Song modes pick the song layout with album art, and the video mode swaps the art for
            // the video group. Spotify and generic integrations also show a source badge. Each
            // layout call sets expandedHeight before showRoot, so an animated show grows to the
            // new height.
            when (playerMode) {
                PlayerMode.LOCAL_MP3,
                    PlayerMode.MEDIA_PLAYER,
                    PlayerMode.STREAM_MP3 -> {
                    applyMiniPlayerWithSongLayout(this)
                    playerSourceImageView.visibility = View.GONE
                    showRoot(animate)
                }
                PlayerMode.YOUTUBE_VIDEO -> {
                    applyMiniPlayerWithVideoLayout(this)
                    playerSourceImageView.visibility = View.GONE
                    showRoot(animate)
                }
                PlayerMode.SPOTIFY -> {
                    applyMiniPlayerWithSongLayout(this)
                    playerSourceImageView.setImageResource(R.drawable.ic_biblioteca_spotify)
                    playerSourceImageView.visibility = View.VISIBLE
                    showRoot(animate)
                }
                PlayerMode.GENERIC_INTEGRATION -> {
                    applyMiniPlayerWithSongLayout(this)
                    loadGenericIntegrationIcon()
                    playerSourceImageView.visibility = View.VISIBLE
                    // This branch animates the show whatever the animate argument is.
                    showRoot(true)
                }
                PlayerMode.NONE -> {
                    playerSourceImageView.visibility = View.GONE
                    updateRootVisibility(!animate)
                    // Zero also becomes expandedHeight, so the bar takes no space until a layout
                    // method sets a new height.
                    setRootHeight(0F)
                }
                else -> Unit
            }
        }
    }

    override fun onShuffleStateChanged(shuffleState: ShuffleState) = Unit

    override fun onRepeatStateChanged(repeatState: RepeatState) = Unit

    override fun onPlayerEnabledChanged(enabled: Boolean) = Unit

    override fun onSkipEnabledChanged(enabled: Boolean) = Unit

    override fun setAlbumImage(url: String?) {
        // When the string names a readable image file, Coil gets the decoded drawable; otherwise
        // it gets the string itself as the url. A null url reaches Coil as null data, which shows
        // the fallback placeholder.
        val drawable = Drawable.createFromPath(url)
        val request = ImageRequest.Builder(requireContext())
            .data(drawable ?: url)
            .placeholder(R.drawable.placeholder_miniplayer)
            .transformations(CornerRadii(albumCornerRadius.toFloat()))
            .target(albumThumbView)
            .fallback(R.drawable.placeholder_miniplayer)
            .error(R.drawable.placeholder_miniplayer)
            .build()
        // The request targets albumThumbView, so Coil sets the image once loading completes, after
        // this method has returned.
        imageLoader.enqueue(request)
    }

    override fun setAlbumBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            setAlbumImage(null)
        } else {
            // A non-null bitmap bypasses Coil and is rounded with the same radius that
            // setAlbumImage uses. A null bitmap is treated as a missing url, so the placeholder
            // appears.
            val roundedCorners = bitmap.roundCorners(albumCornerRadius.toFloat())
            albumThumbView.setImageBitmap(roundedCorners)
        }
    }

    override fun showSpotifyNotAllowed() {
        // Skips the snackbar when the fragment has no context, which is the case once it is
        // detached.
        if (context != null) {
            Snackbar.make(
                snackbarContentView,
                R.string.spotify_player_action_not_allowed,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun getScreenName(): String = "MiniPlayerFragment"

    override fun getAnalyticsScreen(): AnalyticsPage? = null

    override fun getVideoView(): FrameLayout = playerVideoView

    /**
     * Both calls are safe calls, so with no service or facade nothing is registered or removed.
     */
    override fun registerPlayerListener() {
        playerService?.playerFacade?.addProgressListener(playerListener)
    }

    override fun unregisterPlayerListener() {
        playerService?.playerFacade?.removeProgressListener(playerListener)
    }

    /**
     * Sets the root height to the receiver times the animated fraction; with an expanded height of
     * 180 px and fraction 0.5 the root becomes 90 px. A root without layout params keeps its
     * height but is still relaid out.
     */
    private fun Float.updateRootHeight(animator: ValueAnimator) {
        rootView.layoutParams?.let {
            it.height = (this * animator.animatedFraction).toInt()
        }
        rootView.requestLayout()
    }

    private fun animateVisibility(visible: Boolean) {
        // A fragment that is not added may have no live view, so nothing is animated.
        if (!isAdded) {
            return
        }

        // Do nothing if on the same state
        if ((visible && rootView.visibility == View.VISIBLE) ||
            (!visible && rootView.visibility == GONE_VISIBILITY)) {
            return
        }

        // Do nothing if animating
        animator?.isRunning?.let { isAnimationRunning ->
            if (isAnimationRunning) {
                return
            }
        }

        // The animator always spans 0 to 1 over 250 ms, and the accelerate interpolator makes the
        // change slow at first. A show plays it forward, so the height grows from zero to
        // expandedHeight. A hide reverses it, so the height shrinks to zero, and the listener then
        // marks the root gone.
        animator = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                expandedHeight.updateRootHeight(it)
            }

            // The listener captures visible for each animator, so a show never ends by hiding the
            // root.
            addListener(MiniPlayerAnimatorListener(visible, this@MiniPlayerFragment))

            if (visible) {
                start()
            } else {
                reverse()
            }
        }
    }

    private fun updateRootVisibility(visible: Boolean) {
        // Hiding through this path sets GONE at once without animating and leaves the height as it
        // was.
        if (!visible) {
            rootView.visibility = GONE_VISIBILITY
        } else {
            animateVisibility(visible = false)
        }
    }

    private fun openLyrics() {
        // Start stopwatch!
        Stopwatch.i(StopwatchTrace.DISPLAY_LYRICS.name, "start")

        // Generic integrations request the audio load mode and their own source action. Spotify
        // only sets its source action, and every other mode keeps the builder's defaults.
        LyricsIntentBuilder().also { builder ->
            requireActivity().run {
                if (playerFacade?.playerMode?.isGenericIntegrationMode == true) {
                    builder.setLoadMode(LyricsPlayerLoadMode.AUDIO)
                    builder.setSourceAction(LyricsSourceAction.MINI_PLAYER_GENERIC_INTEGRATION)
                } else if (playerFacade?.playerMode?.isSpotifyMode == true) {
                    builder.setSourceAction(LyricsSourceAction.MINI_PLAYER_SPOTIFY)
                }
                // Single-top lets a lyrics activity already at the top of the task receive the
                // intent instead of starting a second copy. The intent is wrapped in a
                // PendingIntent with request code 0 and pendingIntentFlags, then sent at once.
                builder.build(requireContext()).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.let { intent ->
                    PendingIntent.getActivity(
                        this, 0, intent, pendingIntentFlags
                    )
                }.send()
            }
        }
    }

    private fun sendLyricsBroadcast() {
        val intent = Intent(LyricsActivity.FINISH_BROADCAST_ACTION)
        requireContext().sendBroadcast(intent)
    }

    /**
     * A null icon falls back to the generic streaming badge.
     */
    private fun setSourceIcon(sourceIcon: Drawable?) {
        if (sourceIcon != null) {
            playerSourceImageView.setImageDrawable(sourceIcon)
        } else {
            playerSourceImageView.setImageResource(R.drawable.ic_biblioteca_source_streaming)
        }
    }

    /**
     * Only a LyricsMedia song carries a package name; other songs, or a null package, leave the
     * badge image unchanged. A missing context passes null to setSourceIcon, and an uninstalled
     * package throws NameNotFoundException; both end in the streaming fallback icon.
     */
    private fun loadGenericIntegrationIcon() {
        try {
            val packageName = (playerFacade?.currentSong as? LyricsMedia)?.playerPackageName
            if (packageName != null) {
                context?.packageManager?.getApplicationIcon(packageName).let(::setSourceIcon)
            }
        }
        catch (e: PackageManager.NameNotFoundException) {
            setSourceIcon(null)
        }
    }

    /**
     * Sets the video height before showRoot runs, so a following animation targets it.
     */
    private fun applyMiniPlayerWithVideoLayout(context: Context) {
        setRootHeight(context.resources.getDimension(R.dimen.mini_player_with_video_height))
        albumThumbView.visibility = View.GONE
        videoViewGroup.visibility = View.VISIBLE
    }

    /**
     * Sets the song height before showRoot runs, so a following animation targets it.
     */
    private fun applyMiniPlayerWithSongLayout(context: Context) {
        setRootHeight(context.resources.getDimension(R.dimen.mini_player_with_song_height))
        albumThumbView.visibility = View.VISIBLE
        videoViewGroup.visibility = View.GONE
    }

    private fun handleClick(view: View?) {
        // Matching is by view equality, so clicks from any other view are ignored.
        when (view) {
            playPauseButton -> onPlayPauseClicked()
            forwardButton -> forward()
            rootView -> openLyrics()
        }
    }

    private fun showRoot(animate: Boolean) {
        rootView.apply {
            // Alpha is forced to 1 so that a root left partly transparent is fully shown.
            alpha = 1F
            // A hide still running would end by hiding the root shown here.
            animator?.cancel()

            // Without animation, requestLayout applies the height already stored in the layout
            // params and the root becomes visible at once. With animation, cancelling first clears
            // the running-animator guard in animateVisibility.
            if (!animate) {
                requestLayout()
                visibility = View.VISIBLE
            } else {
                animateVisibility(true)
            }
        }
    }

    private fun setRootHeight(height: Float) {
        // expandedHeight is stored even when the root has no layout params yet, so animations
        // still know the target height.
        rootView.layoutParams?.let {
            it.height = height.toInt()
        }
        expandedHeight = height
    }

    private fun setupSwipeDismiss() {
        // The behaviour is attached through the root's layout params. The cast below throws unless
        // the container passed to onCreateView was a CoordinatorLayout.
        val behavior = SwipeDismissBehavior2<View>().apply {
            setListener(createSwipeDismissCallback())
            setSwipeDirection(2)
        }

        (rootView.layoutParams as CoordinatorLayout.LayoutParams).apply {
            setBehavior(behavior)
        }
    }

    private fun createSwipeDismissCallback(): DismissListener {
        return object : DismissListener {
            /**
             * Once resources are released, updateLayout checks the service and playlist again to
             * decide whether the bar stays hidden or shows again.
             */
            override fun onDismiss(view: View?) {
                playerFacade?.releaseResources()
                updateLayout()
            }

            override fun onDragStateChanged(state: Int) = Unit
        }
    }

    companion object {
        /**
         * Same value as View.GONE; it is used both to hide the root and to test whether the root
         * is already hidden.
         */
        const val GONE_VISIBILITY = View.GONE
    }

    /**
     * onAnimationStart makes the root VISIBLE in both directions, so a shrink can be seen.
     * onAnimationEnd sets it GONE only when hiding. A cancelled hide ends too, and showRoot, which
     * cancels it, then shows the root.
     */
    class MiniPlayerAnimatorListener(
        private val visible: Boolean,
        private val fragment: MiniPlayerFragment) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) {
            if (!visible) {
                fragment.rootView.visibility = GONE_VISIBILITY
            }
        }

        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) {
            fragment.rootView.visibility = View.VISIBLE
        }
    }
}

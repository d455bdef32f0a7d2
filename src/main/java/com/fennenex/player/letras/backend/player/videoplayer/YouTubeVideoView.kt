/*
 * Shows a YouTube player web view in a frame, with a loading overlay (thumbnail, fade layer,
 * loading star) and an error panel, and animates the video window between full size and a reduced
 * size. Callers move it through ViewState values, mostly by posting to the main-thread handler.
 * updateViewState stores the new state, runs transitionViews to hide what the old state showed,
 * and then calls a handler that shows the overlay or the error text. withWebView creates the web
 * view on first use and applies the stored JavaScript interface and player listener to it.
 */
package com.fennenex.player.letras.backend.player.videoplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.talmeto.letrasdesignsystem.customviews.LoadingView
import com.talmeto.videoplayer.youtube.IYouTubeWebViewJsInterface
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerErrorType
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper

import kotlinx.coroutines.launch

import unnamed.AppRemoteConfigRepository
import unnamed.ContextColors
import coil.ImageLoader
import coil.request.ImageRequest
import unnamed.WindowMetrics
import unnamed.YoutubePlayerView

class YouTubeVideoView(context: Context, imageLoader: ImageLoader) : FrameLayout(context) {

    interface WebViewFatalErrorListener {
        fun onFatalError()
    }

    interface UrlCallback {
        fun onUrlReceived(url: String?)
    }

    /**
     * Tracks the video window's size animation; it stays null until the first expandVideo call,
     * which init makes.
     */
    enum class SizeState {
        MATCH_PARENT_SIZE,
        EXPANDING,
        SHRINKING,
        REDUCED_SIZE
    }

    /**
     * Assigned at the end of init and used only by loadThumbnail.
     */
    lateinit var imageLoader: ImageLoader
    var onWebViewFatalErrorListener: WebViewFatalErrorListener? = null
    private var jsInterface: IYouTubeWebViewJsInterface? = null
    private var youtubeWebViewListener: YoutubePlayerView.PlayerListener? = null

    private val loadingView: FrameLayout
    private val fadeView: FrameLayout
    private val thumbView: ImageView
    private val loadingStar: LoadingView
    private val errorView: LinearLayout
    private val errorText: TextView
    private val videoViewsWindow: ViewGroup
    private var webView: YoutubePlayerView? = null
    /**
     * Moves EXPANDING to MATCH_PARENT_SIZE, or SHRINKING to REDUCED_SIZE, when the matching
     * AnimatorSet ends; shrinkVideo and expandVideo read it so that a repeated request does not
     * restart an animation.
     */
    var sizeState: SizeState? = null
        private set
    private var animatorSet: AnimatorSet? = null
    private var thumbnailUrl: String? = null
    /**
     * Written only by updateViewState. hideView compares against it when a fade ends, so a fade
     * started under one state does not apply after a newer state.
     */
    var viewState: ViewState = ViewState.IdleState
        private set
    private var loadingStarSize = 0
    /**
     * Bound to the main looper. The public state-changing calls post here, so updateViewState and
     * the fade end checks all run on one thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    sealed class ViewState {
        object IdleState : ViewState()
        open class VideoState(val videoId: String) : ViewState()
        // Hide, Preview and Load implement ViewStateMarker: they show the loading overlay.
        // PreviewState is also a VideoState, so checks against VideoState match previews too.
        object HideState : ViewState(), ViewStateMarker
        class PreviewState(videoId: String) : VideoState(videoId), ViewStateMarker
        class LoadState(val videoId: String) : ViewState(), ViewStateMarker
        class ErrorState(val videoId: String?, val errorType: PlayerErrorType) : ViewState()

        // transitionViews treats leaving a marked state for an unmarked one as a hiding
        // transition, which fades the overlay instead of removing it at once.
        interface ViewStateMarker
    }

    init {
        inflate(context, R.layout.video_info_views, this)
        loadingView = findViewById<FrameLayout>(R.id.load)!!
        fadeView = findViewById<FrameLayout>(R.id.fade)!!

        thumbView = loadingView.findViewById<ImageView>(R.id.loading_thumb)!!
        loadingStar = loadingView.findViewById<LoadingView>(R.id.loading_star)!!

        errorView = findViewById<LinearLayout>(R.id.error)!!
        errorText = findViewById<TextView>(R.id.error_type)!!
        videoViewsWindow = findViewById<ViewGroup>(R.id.video_views_window)!!
        clipToPadding = false
        clipChildren = false
        if (!isInEditMode) {
            loadingStarSize = this.resources.getDimensionPixelSize(R.dimen.loading_star_video_size)
            // Starts from a null sizeState, so this always runs: it animates the window to scale 1
            // and ends in MATCH_PARENT_SIZE.
            expandVideo()
        }
        this.imageLoader = imageLoader
    }

    // Utils ================= //

    fun showView(view: View, animate: Boolean) {
        // A view that is already fully visible is left alone. A view left visible at alpha 0 by an
        // interrupted fade still fades back in.
        if (view.visibility == VISIBLE && view.alpha == 1.0f)
            return

        view.animation?.cancel()
        if (!animate) {
            view.alpha = 1f
            view.visibility = VISIBLE
            return
        }
        view.visibility = VISIBLE
        view.alpha = 0f
        // The animated path starts from alpha 0 and fades to 1 over 500 ms.
        view.animate()
            .setDuration(500)
            .alpha(1f)
            .start()
    }

    fun hideView(view: View, animate: Boolean) {
        // Views that are already GONE or INVISIBLE are skipped. A non-animated hide sets GONE and
        // leaves alpha as it is.
        if (view.visibility != VISIBLE)
            return

        view.animation?.cancel()
        if (!animate) {
            view.visibility = GONE
            return
        }
        val stateAtFadeStart = this.viewState
        view.animate()
            .setDuration(500)
            .alpha(0f)
            .withEndAction {
                // Checked twice, at the end action and again in the posted runnable. The view
                // becomes GONE only if no other state was set during the 500 ms fade or before the
                // post runs. It is reset to alpha 1 so a later showView starts from a known value.
                if (stateAtFadeStart == this.viewState) {
                    this.uiHandler.post {
                        if (stateAtFadeStart == this.viewState) {
                            view.visibility = GONE
                            view.alpha = 1f
                        }
                    }
                }
            }.start()
    }

    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        // Resizes the loading star against the size read in init each time this view is scaled
        // horizontally.
        loadingStar.scaleToParent(loadingStarSize)
    }

    /**
     * We do not want the touch events to reach the webview
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Because dispatchTouchEvent consumes nothing, touch input reaches the web view only when a
     * caller passes it in here.
     */
    fun forwardTouchEvent(ev: MotionEvent) {
        val webView = this.webView ?: return
        webView.dispatchTouchEvent(ev)
    }

    fun setJavascriptInterface(jsInterface: IYouTubeWebViewJsInterface?) {
        this.jsInterface = jsInterface
        // The interface is always stored. If no web view exists yet, withWebView adds it at
        // creation. Removing it first means at most one "JSInterface" is registered.
        val webView = this.webView ?: return
        webView.removeJavascriptInterface("JSInterface")
        if (jsInterface != null) {
            webView.addJavascriptInterface(jsInterface, "JSInterface")
        }
    }

    fun setYoutubeWebViewListener(youtubeWebViewListener: YoutubePlayerView.PlayerListener?) {
        this.youtubeWebViewListener = youtubeWebViewListener
        // Also stored, so a web view created later receives the same listener.
        this.webView?.listener = youtubeWebViewListener
    }

    /**
     * Creates the web view on first use and hands it to [callback] on the main thread.
     */
    @Synchronized
    fun withWebView(callback: (webView: YoutubePlayerView?) -> Unit) {
        // With no view-tree lifecycle owner, for example before the view is attached, nothing
        // launches and the callback never runs. The base URL is read in the lifecycle coroutine,
        // and the web view is created and used only in the post to the main handler.
        this.findViewTreeLifecycleOwner()
            ?.lifecycle
            ?.coroutineScope
            ?.launch {
                val baseUrl = AppRemoteConfigRepository.getOrCreate().getVideoBaseUrl()
                uiHandler.post {
                    if (webView == null) {
                        try {
                            val yt = YoutubePlayerView(context, baseUrl)
                                .apply {
                                    val lp = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        Gravity.CENTER
                                    )
                                    this.tag = this@YouTubeVideoView.tag
                                    setBackgroundColor(ContextColors.getColor(this@YouTubeVideoView.context, android.R.color.transparent))
                                    // Index 0 puts the web view under the other children of the
                                    // video window, so the loading and error views draw above it.
                                    videoViewsWindow.addView(this, 0, lp)
                                    jsInterface?.let {
                                        addJavascriptInterface(it, "JSInterface")
                                    }
                                    listener = youtubeWebViewListener
                                }
                            webView = yt
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CrashlyticsHelper.logException(e)
                            onWebViewFatalErrorListener?.onFatalError()
                        }
                    }
                    // Runs for every call, whether the view was just created, created earlier, or
                    // could not be created, so callbacks must handle null.
                    callback(webView)
                }
            }
    }

    fun setWebViewZoom(zoom: Float) {
        withWebView {
            it?.scaleX = zoom
            it?.scaleY = zoom
        }
    }

    fun getCurrentUrlForWebview(listener: UrlCallback) {
        val currentUrl = webView?.url
        if (currentUrl == null)
            listener.onUrlReceived("")
        else
            listener.onUrlReceived(currentUrl)
    }

    fun handleVideoState(it: ViewState.VideoState) {

    }

    fun handlePreview(it: ViewState.PreviewState) {
        showVideo(it.videoId, false)
    }

    fun handleHide(it: ViewState.HideState) {
        showVideo(null, true)
    }

    fun handleLoad(it: ViewState.LoadState) {
        showVideo(it.videoId, true)
    }

    fun handleError(state: ViewState.ErrorState) {
        when (state.errorType) {
            PlayerErrorType.WRONG_ID -> errorText.setText(R.string.video_not_found)
            PlayerErrorType.NO_CONNECTION -> errorText.setText(R.string.no_conection)
            PlayerErrorType.TOO_MANY_REQUESTS -> errorText.setText(R.string.too_many_requests)
            PlayerErrorType.NO_SONG_AVAILABLE,
            PlayerErrorType.SONG_NOT_PLAYABLE -> errorText.setText(R.string.video_unavailable)
            else -> errorText.setText(R.string.video_unavailable)
        }
        showView(errorView, true)
    }

    fun transitionViews(newState: ViewState, oldState: ViewState) {
        // Example: Load to VideoState is a hiding transition, so the web view zooms out and the
        // overlay fades. Load to Preview is not, so the overlay is removed at once and
        // handlePreview then shows it again.
        val hidingTransition = oldState is ViewState.ViewStateMarker && newState !is ViewState.ViewStateMarker
        // Only a move from an error to another kind of state fades the error panel. Every other
        // change hides it at once, including Error to Error, after which handleError fades it back
        // in.
        val fadingError = oldState is ViewState.ErrorState && newState !is ViewState.ErrorState

        withWebView {
            if (it != null && hidingTransition) {
                it.zoomOut()
            }
        }
        if (hidingTransition) {
            loadingStar.scheduleHide()
            hideView(thumbView, true)
            hideView(fadeView, true)
        } else {
            loadingStar.hideAnimated()
            hideView(thumbView, false)
            hideView(fadeView, false)
        }

        hideView(errorView, fadingError)
    }

    fun updateViewState(newState: ViewState) {
        val oldState = viewState
        // Assigned first, so a fade started by the transition below belongs to the new state.
        viewState = newState
        transitionViews(newState, oldState)

        // PreviewState must be tested before VideoState. It is a subclass, so with the order
        // swapped previews would reach handleVideoState.
        when {
            newState is ViewState.IdleState -> Unit
            newState is ViewState.HideState -> handleHide(newState)
            newState is ViewState.LoadState -> handleLoad(newState)
            newState is ViewState.PreviewState -> handlePreview(newState)
            newState is ViewState.VideoState -> handleVideoState(newState)
            newState is ViewState.ErrorState -> handleError(newState)
        }
    }

    /**
     * Switches to the loading state and loads the video in the web view.
     *
     * @param videoId the new video to be played
     */
    fun loadVideo(videoId: String, autoPlay: Boolean) {
        // The state is set first, so the overlay is showing before the web view starts loading the
        // video.
        uiHandler.post {
            updateViewState(ViewState.LoadState(videoId))
            withWebView {
                it?.loadVideo(videoId, autoPlay)
            }
        }
    }

    fun showVideo(videoId: String?, changeThumb: Boolean) {
        if (changeThumb)
            loadThumbnail(videoId)
        loadingStar.showNow()
        showView(fadeView, true)
        showView(loadingView, true)
    }

    fun loadThumbnail(videoId: String?) {
        // Null or blank ids show the gray placeholder color and enqueue no image request.
        if (videoId.isNullOrBlank()) {
            thumbView.setImageResource(R.color.system_gray_9)
            thumbView.visibility = VISIBLE
            return
        }

        // The thumbnail address is built from the video id, and Coil loads it into thumbView with
        // the gray color as placeholder.
        thumbnailUrl = String.format(
            "http://img.youtube.com/vi/%s/0.jpg",
            videoId
        )

        thumbView.visibility = VISIBLE

        val request = ImageRequest.Builder(context)
            .data(thumbnailUrl)
            .placeholder(R.color.system_gray_9)
            .target(thumbView)
            .build()

        imageLoader.enqueue(request)

        fadeView.visibility = VISIBLE
    }

    /**
     * Starts an animation that shrinks the video window
     */
    fun shrinkVideo() {
        if (WindowMetrics.getInset(context) != 2)
            return

        if (this.sizeState == SizeState.REDUCED_SIZE || this.sizeState == SizeState.SHRINKING)
            return

        this.sizeState = SizeState.SHRINKING
        cancelAnimation()

        Log.d(TAG, "YtVideoView newState: " + this.sizeState)

        val topMargin = resources.getDimensionPixelSize(R.dimen.full_screen_video_pressed_top_margin)
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.full_screen_video_pressed_bottom_margin)

        // Example: height 1000, top margin 100, bottom margin 200 gives scale 0.7. pivotY is 100 /
        // (1000 × 0.3) ≈ 0.333, so the pivot is at 333 px. The scaled top lands at 333 × 0.3 =
        // 100, and the bottom at 333 + 667 × 0.7 ≈ 800, which is exactly inside both margins.
        val scale: Float = (height - bottomMargin - topMargin) / height.toFloat()
        val pivotY = topMargin / (height * (1f - scale))

        // With pivotX set to 0, this shift centres the scaled window. For width 500 and scale 0.7
        // it moves 75 px, leaving 75 px on each side of the 350 px window.
        val moveRight = ObjectAnimator.ofFloat(videoViewsWindow, View.TRANSLATION_X, ((width * (1f - scale)) / 2))
        val scaleX = ObjectAnimator.ofFloat(videoViewsWindow, View.SCALE_X, scale)
        val scaleY = ObjectAnimator.ofFloat(videoViewsWindow, View.SCALE_Y, scale)

        animatorSet = AnimatorSet().apply {
            duration = 100
            playTogether(scaleX, scaleY, moveRight)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    sizeState = SizeState.REDUCED_SIZE
                    Log.d(TAG, "YtVideoView newState: " + sizeState)
                }

                override fun onAnimationStart(animation: Animator) {
                    videoViewsWindow.bringToFront()
                    videoViewsWindow.pivotX = 0f
                    // pivotY is a fraction, so it is multiplied back by the height to give pixels.
                    videoViewsWindow.pivotY = pivotY * height
                }
            })
        }

        animatorSet?.start()
    }

    fun expandVideo() {
        if (sizeState == SizeState.MATCH_PARENT_SIZE || sizeState == SizeState.EXPANDING)
            return

        this.sizeState = SizeState.EXPANDING
        cancelAnimation()

        Log.d(TAG, "YtVideoView newState: " + this.sizeState)

        // Animates back to scale 1 and no shift. The pivot set by shrinkVideo does not matter at
        // scale 1.
        val scaleX = ObjectAnimator.ofFloat(videoViewsWindow, View.SCALE_X, 1f)
        val scaleY = ObjectAnimator.ofFloat(videoViewsWindow, View.SCALE_Y, 1f)
        val moveLeft = ObjectAnimator.ofFloat(videoViewsWindow, View.TRANSLATION_X, 0f)

        animatorSet = AnimatorSet().apply {
            duration = 100
            playTogether(scaleX, scaleY, moveLeft)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    sizeState = SizeState.MATCH_PARENT_SIZE
                    Log.d(TAG, "YtVideoView newState: " + sizeState)
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }

        animatorSet?.start()
    }

    /**
     * Called before each new size animation, so only one AnimatorSet is held at a time.
     */
    fun cancelAnimation() {
        animatorSet?.cancel()
        animatorSet = null
    }

    fun previewVideo(videoId: String) {
        uiHandler.post {
            updateViewState(ViewState.PreviewState(videoId))
        }
    }

    fun playVideo(videoId: String) {
        uiHandler.post {
            updateViewState(ViewState.VideoState(videoId))
        }
    }

    /** Plays the video that the page holds. */
    fun playVideo() {
        // Goes through withWebView, so it also creates the web view when none exists, unlike
        // pauseVideo, which does nothing without one.
        withWebView { it?.play() }
    }

    /** A new load starts without the last load's error showing. */
    fun prepareForLoad() {
        hideView(errorView, false)
    }

    fun pauseVideo() {
        webView?.pause()
    }

    fun clearVideo() {
        withWebView {
            it?.pause()
        }
    }

    fun hideVideoAsync() {
        uiHandler.post {
            updateViewState(ViewState.HideState)
        }
    }

    fun onPlayerError(errorType: PlayerErrorType, videoId: String?) {
        this.uiHandler.post {
            updateViewState(ViewState.ErrorState(videoId, errorType))
        }
    }

    fun configureWebView(context: Context) {
        // The base URL is read here and also inside withWebView when it creates the view. The URL
        // read here is the one passed to loadPlayerDeferred.
        val videoBaseUrl = AppRemoteConfigRepository.getOrCreate().getVideoBaseUrl()
        withWebView {
            it?.loadPlayerDeferred(context, videoBaseUrl)
        }
    }

    companion object {
        private val TAG = YouTubeVideoView::class.java.simpleName
    }
}

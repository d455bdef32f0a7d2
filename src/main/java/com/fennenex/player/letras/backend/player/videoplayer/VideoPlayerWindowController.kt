/*
 * Moves a video view between a lyrics page and a floating overlay frame that is added to the
 * WindowManager. ensureFloatingGroup creates that frame lazily, at the size and position from
 * shrunkRect. attachVideoToDefault and showVideo move the view into or out of the frame, and
 * shrink and expand run FloatingVideoTransitionAnimation on it. Each step of that sequence goes
 * through setState, which reports every real change to the listener. The animation ends in its
 * final state through an end callback. The targets come from two sources: the bounds measured by
 * the pre-draw listener are used when expanding, and the corner rect is used when shrinking.
 */
package com.fennenex.player.letras.backend.player.videoplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import com.fennenex.player.letras.backend.FloatingVideoTransitionAnimation
import com.fennenex.player.letras.backend.FloatingVideoTransitionAnimation.VideoTransition
import com.fennenex.player.letras.backend.player.PlayerErrorType
import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController.VideoState
import kotlinx.coroutines.CoroutineScope

/**
 * The video's floating window: a frame added to the window manager over other apps, where the
 * video goes when it leaves the lyrics page. It moves the video between that window and the page,
 * animates shrinking and expanding, and reports each window state to its listener.
 */
class VideoPlayerWindowController(
    context: Context,
    private val windowManager: WindowManager,
    private val scope: CoroutineScope
) {
    /**
     * The overlay frame and the screen metrics both come from the application context, not from
     * the caller's context.
     */
    private val appContext = context.applicationContext
    private val animation = FloatingVideoTransitionAnimation()
    private var stateListener: VideoPlayerController.VideoStateListener? = null
    /**
     * NONE before the window is first used and again after releaseFloatingViews.
     */
    private var state = VideoState.NONE
    /**
     * Non-null only between ensureFloatingGroup and removeFloatingGroup.
     */
    private var floatingGroup: FrameLayout? = null
    /**
     * True from the start of a shrink or expand until the end callback runs, or until
     * stopSpringIfIdle or releaseFloatingViews cancels the animation.
     */
    private var animating = false
    private var firstUse = true
    private var intentLaunching = false
    /**
     * When set, shrunkRect uses it as the window's top instead of the default bottom offset.
     */
    private var savedY: Int? = null
    private var dragging = false
    private var playerError: PlayerErrorType? = null
    /**
     * Screen coordinates of the page's video place. It reads (0,0,0,0) until the first pre-draw
     * measurement.
     */
    private val staticBounds = Rect()

    fun setStateListener(listener: VideoPlayerController.VideoStateListener?) {
        stateListener = listener
    }

    fun getVideoState(): VideoState = state

    fun isAnimating(): Boolean = animating

    fun getFloatingViewGroup(): FrameLayout? = floatingGroup

    /** The video has left the page and sits in the floating window. */
    fun isViewDetached(): Boolean {
        // No window gives false, and so does a window that currently has no child.
        val group = floatingGroup ?: return false
        return group.childCount > 0
    }

    /** True until the floating window has been shown once. */
    fun isFirstUse(): Boolean = firstUse

    fun clearIntentLaunching() {
        intentLaunching = false
    }

    fun setTransitionDuration(duration: Long) {
        animation.duration = duration
    }

    fun setPlayerError(error: PlayerErrorType?) {
        playerError = error
    }

    /** Moves the video into the floating window, shrunk. */
    fun attachVideoToDefault(videoView: View) {
        val group = ensureFloatingGroup()
        (videoView.parent as? ViewGroup)?.takeIf { it !== group }?.removeView(videoView)
        // The line above detaches the view only from a parent other than the group. A view that is
        // already in the group is not added a second time, which would throw.
        if (videoView.parent == null) group.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        group.visibility = View.VISIBLE
        firstUse = false
        // Set directly, with no animation on this path.
        setState(VideoState.SHRUNK)
    }

    /** Takes the video out of the floating window, so the page can show it again. */
    fun showVideo(videoView: View, animate: Boolean) {
        // The view is removed only if the group is its parent. After that the whole window is
        // removed either way.
        floatingGroup?.let { group ->
            if (videoView.parent === group) group.removeView(videoView)
        }
        removeFloatingGroup()
        setState(VideoState.EXPANDED)
    }

    fun hideVideoContainer() {
        floatingGroup?.visibility = View.GONE
    }

    fun setContainerVisibility(visibility: Int) {
        floatingGroup?.visibility = visibility
    }

    fun setWindowVisibility(visibility: Int) {
        floatingGroup?.visibility = visibility
    }

    /** Keeps the page's video place in view: its bounds are where an expanding video goes. */
    fun addPreDrawListener(targetView: View, isStatic: Boolean) {
        // The listener removes itself on its first callback, so each call measures once. Returning
        // true lets that frame draw.
        targetView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                targetView.viewTreeObserver.removeOnPreDrawListener(this)
                val location = IntArray(2)
                targetView.getLocationOnScreen(location)
                // For example, a view at (0,200) that is 1080 by 608 gives Rect(0,200,1080,808).
                staticBounds.set(location[0], location[1], location[0] + targetView.width, location[1] + targetView.height)
                return true
            }
        })
    }

    /**
     * Returns a copy, so a caller that changes the Rect leaves staticBounds as it was.
     */
    fun copyCurrentBounds(): Rect = Rect(staticBounds)

    fun startShrinkAnimation() = shrink(false)

    fun shrink(alwaysMatchContainerSize: Boolean) {
        // With no window this returns and leaves the state unchanged.
        val group = floatingGroup ?: return
        // The listener sees WILL_SHRINK and then SHRINKING, in that order, before the animation
        // starts. It sees SHRUNK only when the animation ends.
        setState(VideoState.WILL_SHRINK)
        setState(VideoState.SHRINKING)
        animating = true
        animation.shrink(VideoTransition.DEFAULT, shrunkRect(), group, finishing(VideoState.SHRUNK))
    }

    fun startExpand(transition: VideoTransition) = expandTo(transition)

    /**
     * true maps to TRANSLATION and false maps to NO_ANIM.
     */
    fun expand(alwaysMatchContainerSize: Boolean) =
        expandTo(if (alwaysMatchContainerSize) VideoTransition.TRANSLATION else VideoTransition.NO_ANIM)

    fun resetSavedY() {
        savedY = null
    }

    fun resetDragState() {
        dragging = false
    }

    /** A running window animation is let go when the user is not dragging the window. */
    fun stopSpringIfIdle() {
        // While the user is dragging, a running animation is left alone.
        if (!dragging && animating) {
            animation.cancelAnimation()
            animating = false
        }
    }

    /** With the screen off nothing shows: the window is hidden until the video comes back. */
    fun onScreenOff(context: Context) {
        hideVideoContainer()
    }

    /**
     * Tears down from any state. Afterwards isViewDetached is false and the next
     * attachVideoToDefault creates a new window.
     */
    fun releaseFloatingViews() {
        animation.cancelAnimation()
        animating = false
        floatingGroup?.removeAllViews()
        removeFloatingGroup()
        setState(VideoState.NONE)
    }

    private fun expandTo(transition: VideoTransition) {
        val group = floatingGroup
        // Without a window there is nothing to animate, so only EXPANDED is reported.
        if (group == null) {
            setState(VideoState.EXPANDED)
            return
        }
        setState(VideoState.WILL_EXPAND)
        setState(VideoState.EXPANDING)
        animating = true
        // The animation's target is a copy of the last measured page bounds.
        animation.expand(transition, copyCurrentBounds(), group, finishing(VideoState.EXPANDED))
    }

    private fun finishing(endState: VideoState) = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            animating = false
            // The end state is reported from this callback, so the listener sees it only after the
            // animation finishes.
            setState(endState)
        }
    }

    /** A third of the screen's width in the bottom corner, 16:9. */
    private fun shrunkRect(): Rect {
        // Integer math. For example, 1080 by 2340 gives width 360 and height 202 (3240/16 rounded
        // down) and top 2340-404=1936, so the result is Rect(720,1936,1080,2138).
        val metrics = appContext.resources.displayMetrics
        val width = metrics.widthPixels / 3
        val height = width * 9 / 16
        val top = savedY ?: (metrics.heightPixels - height * 2)
        return Rect(metrics.widthPixels - width, top, metrics.widthPixels, top + height)
    }

    private fun ensureFloatingGroup(): FrameLayout {
        floatingGroup?.let { return it }
        val group = FrameLayout(appContext)
        // From API 26 on, overlay windows over other apps must use TYPE_APPLICATION_OVERLAY, while
        // older versions use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val bounds = shrunkRect()
        // FLAG_NOT_FOCUSABLE keeps key input going to the windows behind, and TRANSLUCENT allows
        // transparent pixels.
        val params = WindowManager.LayoutParams(
            bounds.width(), bounds.height(), type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply {
            // With top-start gravity, x and y are offsets from the screen's top-left corner,
            // matching shrunkRect's coordinates.
            gravity = Gravity.TOP or Gravity.START
            x = bounds.left
            y = bounds.top
        }
        windowManager.addView(group, params)
        floatingGroup = group
        return group
    }

    /**
     * The view is removed from the WindowManager only while it is still attached, but the field is
     * cleared either way.
     */
    private fun removeFloatingGroup() {
        floatingGroup?.let { group ->
            if (group.parent != null) windowManager.removeView(group)
        }
        floatingGroup = null
    }

    private fun setState(newState: VideoState) {
        val oldState = state
        // A repeated state produces no callback, so the listener sees each change exactly once.
        if (oldState == newState) return
        state = newState
        stateListener?.onStateChanged(oldState, newState)
    }
}

/*
 * Base frame layout for a video player that records a State and reports each setState call to
 * registered listeners, posting every callback to the main thread. Once attached to a window, it
 * requires a VideoPlayerViewParent as its direct parent.
 */
package com.talmeto.videoplayer.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class VideoPlayerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * All reads and writes of this list are synchronized on the list itself.
     */
    private val listeners = ArrayList<VideoPlayerStateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    enum class State {
        IDLE,
        LOADING,
        ERROR,
        VIDEO_PLAYING,
        VIDEO_PAUSED,
        VIDEO_ENDED
    }


    private var state: State = State.IDLE

    interface VideoPlayerStateListener {
        fun onStateChanged(videoPlayerView: VideoPlayerView, state: State)
    }

    fun addListener(listener: VideoPlayerStateListener) = synchronized(listeners) {
        if (listener !in listeners) {
            listeners += listener
        }
    }

    private fun notifyListeners(state: State) = synchronized(listeners) {
        listeners.forEach {
            // Each callback runs later on the main looper and receives the state passed here, even
            // if setState has been called again since.
            mainHandler.post { it.onStateChanged(this, state) }
        }
    }

    fun removeListener(listener: VideoPlayerStateListener?) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun setState(state: State) {
        this.state = state
        // Listeners are notified even when the new state equals the old one.
        notifyListeners(this.state)
    }

    fun getCurrentState() = state

    abstract fun getPlayerView(): View

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws IllegalStateException on attach when the direct parent is any other view type.
        check(parent is VideoPlayerViewParent) {
            "VideoPlayerView parent should be a VideoPlayerViewParent"
        }
    }
}

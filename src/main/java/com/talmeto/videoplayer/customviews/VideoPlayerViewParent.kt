/*
 * Hosts at most one VideoPlayerView and relays its events to two listener lists, posting every
 * callback to the main thread. setVideoPlayerView subscribes this parent to the player and makes
 * the player a child. onViewAdded then checks the single-player rule and reports readiness and the
 * player's state to lifecycle listeners, while onViewRemoved unsubscribes and reports removal.
 * Ongoing state changes from the player reach only the ParentStateListener list;
 * VideoPlayerLifecycleListener.onStateChanged fires only when a player is added. currentState
 * reads the player last passed to setVideoPlayerView, or is null before any.
 */
package com.talmeto.videoplayer.customviews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import unnamed.PlayerVideoView
import unnamed.addChild
import unnamed.descendantSequence
import unnamed.removeFromParent

open class VideoPlayerViewParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerView.VideoPlayerStateListener {

    private val mainHandler = Handler(Looper.getMainLooper())

    interface VideoPlayerLifecycleListener {
        fun onPlayerReady()
        fun onPlayerRemoved()
        fun onStateChanged(state: VideoPlayerView.State)
    }

    /**
     * Receives every state change of the observed player, unlike the lifecycle listeners.
     */
    private val stateListeners = ArrayList<ParentStateListener>()
    interface ParentStateListener {
        fun onStateChanged(state: VideoPlayerView.State)
    }
    private val listeners = ArrayList<VideoPlayerLifecycleListener>()
    private var videoPlayerView: VideoPlayerView? = null
    val currentState get() = videoPlayerView?.getCurrentState()

    /**
     * Adding a listener that is already present does nothing; addStateListener behaves the same
     * way.
     */
    fun addListener(listener: VideoPlayerLifecycleListener) = synchronized(listeners) {
        if (listener !in listeners) {
            listeners += listener
        }
    }

    fun addStateListener(listener: ParentStateListener) = synchronized(stateListeners) {
        if (listener !in stateListeners) {
            stateListeners += listener
        }
    }

    private fun attachView(view: VideoPlayerView) {
        view.removeFromParent()
        this.addChild(view)
    }

    /**
     * Runs for every added child, not only players, and throws IllegalStateException when more
     * than one VideoPlayerView is found among the descendants; the message advises reusing the
     * video instance.
     */
    private fun checkSingleChild() {
        val childViewsOfPlayerViewType = this.descendantSequence()
            .filter { it is VideoPlayerView }
            .toList()

        check(childViewsOfPlayerViewType.size <= 1) {
            "VideoPlayerViewParent não pode ter mais de uma view, você está instanciando um novo vídeo sempre? Considere reaproveitar a instância do vídeo"
        }
    }

    fun notifyPlayerReady() = synchronized(listeners) {
        listeners.forEach {
            mainHandler.post { it.onPlayerReady() }
        }
    }

    /**
     * Notifies the lifecycle listeners, not the state listeners, and is only called from
     * onViewAdded.
     */
    private fun notifyStateChanged(state: VideoPlayerView.State) = synchronized(listeners) {
        listeners.forEach {
            mainHandler.post { it.onStateChanged(state) }
        }
    }

    fun notifyPlayerRemoved() = synchronized(listeners) {
        listeners.forEach {
            mainHandler.post { it.onPlayerRemoved() }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        checkSingleChild()
        if (child is VideoPlayerView) {
            applyVisibility(child)
            // Lifecycle listeners receive readiness and the newly added player's current state.
            notifyPlayerReady()
            notifyStateChanged(child.getCurrentState())
        }
    }

    override fun onStateChanged(videoPlayerView: VideoPlayerView, state: VideoPlayerView.State) {
        // Keeps the screen on while playing or loading; a state such as VIDEO_PAUSED or ERROR sets
        // it back to false.
        videoPlayerView.keepScreenOn = (state == VideoPlayerView.State.VIDEO_PLAYING) || (state == VideoPlayerView.State.LOADING)
        notifyStateListeners(state)
    }

    private fun notifyStateListeners(state: VideoPlayerView.State) = synchronized(stateListeners) {
        stateListeners.forEach {
            mainHandler.post { it.onStateChanged(state) }
        }
    }

    private fun applyVisibility(playerView: VideoPlayerView) {
        (playerView as? PlayerVideoView)?.setViewVisibility(true)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (child is VideoPlayerView) {
            // Stops listening to the removed player, so its later setState calls no longer reach
            // this parent's listeners.
            child.removeListener(this)
            notifyPlayerRemoved()
        }
    }

    fun removeStateListener(listener: ParentStateListener) {
        synchronized(stateListeners) {
            stateListeners.remove(listener)
        }
    }

    /**
     * Unsubscribing before subscribing means that passing the current player again leaves it
     * subscribed once, since addListener skips duplicates.
     */
    private fun replaceVideoPlayerView(videoPlayerView: VideoPlayerView) {
        this.videoPlayerView?.removeListener(this)
        videoPlayerView.addListener(this)
        this.videoPlayerView = videoPlayerView
    }

    /**
     * Makes the provided [VideoPlayerView] the one observed by this [VideoPlayerViewParent];
     * attaches it as a child when it isn't one yet, otherwise notifies that the player is ready.
     */
    fun setVideoPlayerView(videoPlayerView: VideoPlayerView) {
        replaceVideoPlayerView(videoPlayerView)
        // An existing child gets no onViewAdded, so readiness is signalled here. Otherwise, adding
        // the view triggers onViewAdded, which reports readiness and its state.
        if (videoPlayerView.parent == this) {
            notifyPlayerReady()
        } else {
            attachView(videoPlayerView)
        }
    }
}

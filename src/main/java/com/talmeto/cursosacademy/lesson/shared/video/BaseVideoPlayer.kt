/*
 * Wraps a VideoPlayerController2 supplied by each subclass and keeps per-video state beside it:
 * the current VideoModel, the last reported position, a tag and a target view. Playback commands
 * go straight to getPlayer(), while the private ProgressCallback turns progress events into
 * positionSeconds, a millisecond LiveData stream and listener calls. Subclasses decide how the
 * current video reaches the controller in the two load methods.
 */
package com.talmeto.cursosacademy.lesson.shared.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent
import unnamed.ProgressCallback
import unnamed.VideoPlayerController2

abstract class BaseVideoPlayer {
    private var playerView: VideoPlayerViewParent? = null
    private var videoTag: String? = null
    private var currentVideo: VideoModel? = null
    private var positionSeconds: Long = 0L
    private var listener: VideoPlayerListener? = null

    /**
     * The shared callback is registered on the controller returned now, so the listener only hears
     * events from that controller.
     */
    fun setListener(listener: VideoPlayerListener) {
        this.listener = listener
        getPlayer().addListener(playerCallback)
    }

    fun setPlayerView(value: VideoPlayerViewParent?) {
        playerView = value
    }

    abstract fun loadVideoWithPlayer()

    abstract fun loadVideoWithDefaults()

    fun seekToMillis(millis: Long) {
        getPlayer().setPosition(millis)
    }

    fun seekToSeconds(seconds: Long) {
        // Converts to milliseconds before seeking, e.g. 5 seconds becomes setPosition(5000).
        getPlayer().setPosition(seconds * 1000)
    }


    fun releasePlayer() {
        getPlayer().releasePlayer()
    }

    fun stop() {
        getPlayer().stop()
    }

    abstract fun getPlayer(): VideoPlayerController2

    fun release() {
        // Clearing first posts a null video and a zero position to observers, then the controller
        // is released.
        setCurrentVideo(null)
        getPlayer().release()
    }

    fun pause() {
        getPlayer().pauseVideo()
    }

    fun resume() {
        getPlayer().resumeVideo()
    }

    fun seekForward10() {
        getPlayer().seekBy(10)
    }

    fun seekBack10() {
        getPlayer().seekBy(-10)
    }

    fun rewind() {
        getPlayer().restart()
    }

    fun isReady(): Boolean {
        return getPlayer().isReady()
    }

    fun isPlaying(): Boolean {
        return getPlayer().isPlaying()
    }

    fun setCurrentVideo(value: VideoModel?) {
        currentVideo = value
        positionLiveData.postValue(0L)
        videoLiveData.postValue(value)
    }

    fun setSpeed(speed: Float) {
        getPlayer().setSpeed(speed)
    }

    fun setVideoTag(tag: String?) {
        this.videoTag = tag
    }

    /**
     * Created on first access, starting from whatever positionSeconds holds at that moment, in
     * milliseconds.
     */
    private val positionLiveData by lazy {
        MutableLiveData(positionSeconds * 1000)
    }

    private val videoLiveData by lazy {
        MutableLiveData<VideoModel>()
    }

    private val playerCallback = object : ProgressCallback {
        override fun onStart() {
            listener?.onPlay()
        }

        override fun onProgress(position: Float) {
            // The float is truncated, e.g. 12.7 becomes 12, which is posted as 12000 and passed to
            // the listener as 12.
            positionSeconds = position.toLong()
            positionLiveData.postValue(positionSeconds * 1000)
            listener?.onProgress(positionSeconds)
        }

        override fun onFinish() {
            listener?.onPause()
        }
    }

    fun observePosition(): LiveData<Long> = positionLiveData

    fun getCurrentVideo(): VideoModel? = currentVideo

    fun observeVideo(): LiveData<VideoModel> = videoLiveData

    fun observeLoading(): LiveData<Boolean> = getPlayer().observeLoading()

    fun observePlaying(): LiveData<Boolean> = getPlayer().observePlaying()

    fun observeEnded(): LiveData<Boolean> = getPlayer().observeEnded()

    fun getProgress(): Float {

        // Fraction of the video played: 30 of 120 seconds gives 0.25. With no video or no duration
        // the result is 0.
        return (currentVideo?.videoDurationInSeconds?.toFloat())?.let {
            positionSeconds / it
        } ?: 0f
    }

    fun getVideoTag(): String? = videoTag

    fun getPositionSeconds(): Long = positionSeconds

    fun getPlayerView(): VideoPlayerViewParent? = playerView

    interface VideoPlayerListener {
        fun onPlay()
        fun onProgress(progress: Long)
        fun onPause()
    }
}

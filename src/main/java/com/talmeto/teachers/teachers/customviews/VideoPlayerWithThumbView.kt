package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest
import com.talmeto.teachers.R
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

/**
 * A teacher's intro video: the parent that the shared player attaches to, under the video's
 * thumbnail, which shows until the video plays and again when it stops.
 */
class VideoPlayerWithThumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val videoParent: VideoPlayerViewParent
    private val thumb: ImageView

    init {
        View.inflate(context, R.layout.video_player_with_thumb, this)
        videoParent = findViewById(R.id.video_player_parent)
        thumb = findViewById(R.id.video_thumb)
        videoParent.addStateListener(object : VideoPlayerViewParent.ParentStateListener {
            override fun onStateChanged(state: VideoPlayerView.State) {
                when (state) {
                    VideoPlayerView.State.VIDEO_PLAYING -> clearPlayingState()
                    VideoPlayerView.State.IDLE -> clearIdleState()
                    else -> Unit
                }
            }
        })
    }

    fun getVideoPlayerViewParent(): VideoPlayerViewParent = videoParent

    /** The video plays: the thumbnail hides. */
    fun clearPlayingState() {
        thumb.visibility = View.GONE
    }

    /** No video plays here: the thumbnail shows. */
    fun clearIdleState() {
        thumb.visibility = View.VISIBLE
    }

    fun loadThumb(imageLoader: ImageLoader, url: String?) {
        imageLoader.enqueue(ImageRequest.Builder(context).data(url).target(thumb).build())
    }
}

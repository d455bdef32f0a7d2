/*
 * A player view that inflates video_player_container and places a YoutubePlayerView, built with
 * the optional base URL, inside its player_frame. It also sets the player background colour.
 * loadBaseUrl starts a deferred load only when a base URL is set, and getPlayerView returns the
 * inner player.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talmeto.videoplayer.customviews.VideoPlayerView

class VideoPlayerContainer constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    youtubeBaseUrl: String? = null
) : VideoPlayerView(context, attrs, defStyleAttr) {

    private val playerView: YoutubePlayerView

    var currentTime: Float = 0f

    init {
        View.inflate(context, R.layout.video_player_container, this)
        val frame = findViewById<FrameLayout>(R.id.player_frame)
        playerView = YoutubePlayerView(context, youtubeBaseUrl)
        // The URL is both passed to the constructor and assigned to baseUrl, which loadBaseUrl
        // later reads.
        playerView.baseUrl = youtubeBaseUrl
        frame.addView(playerView)
        val color = ContextCompat.getColor(context, R.color.player_background)
        setBackgroundColor(color)
    }

    fun loadBaseUrl() {
        // With no base URL the call returns without loading anything.
        val baseUrl = playerView.baseUrl ?: return
        playerView.loadPlayerDeferred(context, baseUrl)
    }

    override fun getPlayerView(): YoutubePlayerView {
        return playerView
    }
}

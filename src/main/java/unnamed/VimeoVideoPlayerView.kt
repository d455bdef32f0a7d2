package unnamed

import android.content.Context
import android.view.ViewGroup
import com.talmeto.videoplayer.customviews.VideoPlayerView

/** The Vimeo player as a VideoPlayerView: it holds the VimeoWebPlayer, full size. */
class VimeoVideoPlayerView(context: Context, letrasBaseUrl: String) : VideoPlayerView(context, null, 0) {

    @get:JvmName("getWebPlayer")
    val playerView = VimeoWebPlayer(context, letrasBaseUrl)

    init {
        addView(playerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun getPlayerView(): VimeoWebPlayer = playerView
}

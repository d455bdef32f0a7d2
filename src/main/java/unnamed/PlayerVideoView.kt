/*
 * A video view that inflates its own layout and hands the inner PlayerView to its parent class
 * through getPlayerView. setViewVisibility shows or hides the view, that player and its video
 * surface together.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerView

class PlayerVideoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoPlayerView(context, attrs, defStyleAttr) {

    private val playerView: PlayerView

    override fun getPlayerView(): PlayerView = playerView

    init {
        // Inflation must run before findViewById, since the player view comes from this layout.
        View.inflate(context, R.layout.player_videoview, this)
        playerView = findViewById(R.id.player_view)
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_1a1a1a))
    }

    fun setViewVisibility(withVideo: Boolean) {
        visibility = if (withVideo) VISIBLE else GONE
        playerView.visibility = if (withVideo) VISIBLE else GONE
        // Requires the player to have a video surface view; a null surface throws here.
        playerView.videoSurfaceView!!.visibility = if (withVideo) VISIBLE else GONE
    }
}

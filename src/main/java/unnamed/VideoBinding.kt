/*
 * Holds typed references to the clip player's views, each looked up once from the inflated root.
 * bind casts the root to ViewGroup, so a root that is not a group throws ClassCastException, and
 * each child is then fetched by its id under that root.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

/**
 * View binding of layout video (the clip player of the word results).
 */
class VideoBinding private constructor(
    val root: ViewGroup,
    val videoPlaceholder: View,
    val videoContainer: VideoPlayerViewParent,
    val songTitle: TextView,
    val repeatButton: ImageButton,
    val autoplayButton: ImageButton,
    val seeFullLyrics: TextView
) {
    companion object {
        fun bind(root: View): VideoBinding = VideoBinding(
            root as ViewGroup,
            root.findViewById(R.id.video_placeholder),
            root.findViewById(R.id.video_container),
            root.findViewById(R.id.song_title),
            root.findViewById(R.id.repeat_button),
            root.findViewById(R.id.autoplay_button),
            root.findViewById(R.id.see_full_lyrics)
        )
    }
}

/*
 * Forwards each state change reported by a video player parent to a lesson video player view
 * through its setState.
 */
package unnamed

import com.talmeto.cursosacademy.lesson.shared.video.customviews.LessonVideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerView
import com.talmeto.videoplayer.customviews.VideoPlayerViewParent

class LessonVideoStateListener(private val view: LessonVideoPlayerView): VideoPlayerViewParent.ParentStateListener{
    override fun onStateChanged(state: VideoPlayerView.State) {
        view.setState(state)
    }

}

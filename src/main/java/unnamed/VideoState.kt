package unnamed

import com.talmeto.cursosacademy.lesson.shared.video.models.VideoModel

/** The lesson's video as the player gets it, and whether it can be played. */
data class VideoState(
    val video: VideoModel? = null,
    val state: PageError = PageError.None,
)

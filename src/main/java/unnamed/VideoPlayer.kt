package unnamed

import com.fennenex.player.letras.backend.player.videoplayer.VideoPlayerController

/** The facade's name for its YouTube video player. */
typealias VideoPlayer = VideoPlayerController

package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.PendingSubtitledVideo

object ProtoConverters {
    @JvmStatic
    fun pendingVideosFromProto(videos: List<PendingSubtitledVideo>): List<PendingVideo> =
        videos.map { PendingVideo(it.id, it.userID, it.language) }
}

fun List<PendingSubtitledVideo>.pendingVideosFromProto(): List<PendingVideo> = ProtoConverters.pendingVideosFromProto(this)

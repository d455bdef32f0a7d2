package unnamed

import com.fennenex.player.letras.backend.api.protobuf.song.PendingSubtitledVideo
import com.fennenex.player.letras.backend.api.protobuf.songbase.Song

object ProtoConverters {
    @JvmStatic
    fun songBasesFromProto(songs: List<Song>): List<SongInfo> = songs.map { SongInfo(it) }

    @JvmStatic
    fun pendingVideosFromProto(videos: List<PendingSubtitledVideo>): List<PendingVideo> =
        videos.map { PendingVideo(it.id, it.userID, it.language) }
}

fun List<PendingSubtitledVideo>.pendingVideosFromProto(): List<PendingVideo> = ProtoConverters.pendingVideosFromProto(this)

package unnamed

import com.fennenex.player.letras.backend.api.protobuf.album.AlbumDisc
import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Disc
import com.fennenex.player.letras.backend.models.media.Media

/**
 * One disc of an album from the API: its songs, in album order.
 */
class ProtoDiscModel(protoDisc: AlbumDisc) : Disc(Media.Source.LETRAS) {
    init {
        songs = ArrayList<BaseSong>(protoDisc.songsList.map { SongInfo(it) })
    }
}

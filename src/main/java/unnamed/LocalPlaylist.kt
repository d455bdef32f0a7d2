/*
 * Playlist with a local source whose songs are copied into a new ArrayList, so addSong never
 * changes the caller's list.
 */
package unnamed

import com.fennenex.player.letras.backend.models.media.BaseSong
import com.fennenex.player.letras.backend.models.media.Disc
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.local.LocalSong

class LocalPlaylist(songs: List<BaseSong>) : Disc(Media.Source.LOCAL) {
    init {
        this.songs = ArrayList(songs)
    }

    fun addSong(song : LocalSong){
        this.songs.add(song)
    }
}

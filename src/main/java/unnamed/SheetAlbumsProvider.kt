package unnamed

import com.fennenex.player.letras.backend.models.media.Album2

/** An artist that chooses which of its albums its action sheet lists. */
interface SheetAlbumsProvider {
    fun albumsForSheet(): List<Album2>
}

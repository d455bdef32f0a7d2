package unnamed

import com.fennenex.player.letras.backend.models.Playlist

/**
 * A playlist summary read by PlaylistDao.getPlaylistSummaries: its row, song count and the image of
 * its first artist.
 */
class PlaylistItem() {
    var id: Long? = null
    var type: Playlist.Type? = null
    var title: String? = null
    var subtitle: String? = null
    var songCount: Int? = null
    var artistImage: String? = null
    var artistImageColor: Int? = null
    var lastModified: Long? = null
    var lastAccessed: Long? = null
    var createdAt: Long? = null

    /** The summary of a playlist just created, before the list is read again. */
    constructor(playlist: Playlist) : this() {
        id = playlist.dbId
        type = playlist.type
        title = playlist.title
        subtitle = playlist.subtitle
        songCount = playlist.songs.size
        artistImage = playlist.imageUrl
        artistImageColor = playlist.color
        lastModified = playlist.lastPlayedAt
        lastAccessed = playlist.updatedAt
        createdAt = playlist.createdAt
    }

    val remoteId: Long? get() = id
    val position: Int? get() = songCount
    val imageUrl: String? get() = artistImage
    val color: Int? get() = artistImageColor
    val lastPlayedAt: Long? get() = lastModified
    val updatedAt: Long? get() = lastAccessed
}

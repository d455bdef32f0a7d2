package unnamed

import com.fennenex.player.letras.activities.search.SearchableSource

/**
 * A web API track as a Spotify song of the app.
 */
class SpotifyTrackWrapper(private val track: Track) : SpotifyMedia2(track.getUri()) {
    init {
        setName(track.getName())
        setArtistName(track.getArtistName())
        setTitle(track.getAlbumName())
        track.getDurationMs()?.let { setDuration(it) }
    }

    override fun getSpotifyId(): String? = track.getId()

    override fun getSearchableSource(): SearchableSource = SearchableSource.SPOTIFY
}

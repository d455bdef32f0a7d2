/*
 * Wraps a Spotify artist as a read-only item whose name comes from that artist.
 */
package unnamed

import com.spotify.protocol.types.Artist

class SpotifyArtistItem(sptfArtist: Artist) : UriItem(sptfArtist.uri) {
    val artist = sptfArtist

    override fun getName(): String {
        return artist.name
    }

    /**
     * Always throws, so this item can never be edited.
     */
    override fun updateField(s: String) {
        throw RuntimeException("Cannot modify this Spotify field")
    }

}

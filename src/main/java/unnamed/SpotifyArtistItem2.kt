/*
 * Read-only named item backed by a Spotify artist; renaming always throws RuntimeException.
 */
package unnamed

class SpotifyArtistItem2(val artist: SpotifyArtist) : NamedItem(artist.id) {
    override fun getName(): String = artist.name
    override fun setName(name: String?) {
        throw RuntimeException("Cannot modify this Spotify field")
    }
}

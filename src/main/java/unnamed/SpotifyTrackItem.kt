/*
 * Adapts a Spotify Track to the SpotifyMedia2 model, passing the track's URI to the base
 * constructor. Album and artist wrappers are built on the first read of songSource and media and
 * stored in the superclass fields, so later reads return that object until a setter replaces it.
 * Name, duration and ids come straight from the track; setSpotifyId and setQueueId ignore writes
 * and setName throws.
 */
package unnamed

import com.spotify.protocol.types.Track
import com.fennenex.player.letras.backend.models.media.Album2
import com.fennenex.player.letras.backend.models.media.Artist2

class SpotifyTrackItem(sptfSong: Track) : SpotifyMedia2(sptfSong.uri) {

    private val track = sptfSong

    fun isPodcastOrEpisode(): Boolean {
        return track.isPodcast || track.isEpisode
    }

    override fun getTitle() = track.album?.name

    override var songSource: Album2?
        get() {
            if (super.songSource == null) track.album?.run {
                super@SpotifyTrackItem.songSource = SpotifyAlbumItem(this)
            }
            return super.songSource
        }
        set(value) {
            super.songSource = value
        }

    override var media: Artist2?
        get() {
            if (super.media == null) track.artist?.run {
                super@SpotifyTrackItem.media = SpotifyArtistItem(this)
            }
            return super.media
        }
        set(value) {
            super.media = value
        }

    /**
     * The Long duration is narrowed to Int and wraps above Int.MAX_VALUE. Values come from the
     * track, so the setter does nothing.
     */
    override var duration2: Int?
        get() = track.duration.toInt()
        set(value) {
        }

    override fun getName() = track.name

    override fun getSpotifyId(): String? {
        // Text after the last colon of the image URI, or all of it without a colon.
        return track.imageUri?.raw?.substringAfterLast(':')
    }

    override fun getQueueId(): String? = getSpotifyId()

    override fun setSpotifyId(value: String?) {
    }

    override fun setName(name: String?) {
        throw RuntimeException("Cannot modify this Spotify field")
    }

    override fun setQueueId(value: String?) {
    }

}

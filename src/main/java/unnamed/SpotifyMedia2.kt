/*
 * Represents a Spotify song whose URI decides whether it is an ad or interruption. For such items
 * the searchable id becomes a fixed string, and the display and artist names fall back to a
 * localized ad label when they are empty. The id property always mirrors the searchable id. The
 * Spotify and queue ids are plain mutable fields with no logic.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.search.SearchableSource
import com.fennenex.player.letras.backend.models.media.Media
import com.fennenex.player.letras.backend.models.media.BaseSong

open class SpotifyMedia2(private val uri: String?) : BaseSong(Media.Source.SPOTIFY) {
    private var spotifyId: String? = null
    private var queueId: String? = null

    override fun getSearchableSource(): SearchableSource =
        SearchableSource.SPOTIFY

    override fun getSearchableId(): String? {
        // All ad items share one fixed id, while other items use the raw URI, which may be null.
        return if (isAdMedia()) "spotify:id.source.spotify" else getUri()
    }

    override val id: String?
        get() = getSearchableId()

    open fun setSpotifyId(spotifyId: String?) {
        this.spotifyId = spotifyId
    }

    open fun getSpotifyId() = spotifyId

    open fun setQueueId(queueId: String?) {
        this.queueId = queueId
    }

    open fun getQueueId() = queueId

    open fun getUri() = uri

    /**
     * True when the URI starts with any AD_URIS prefix, so a null URI never counts as an ad.
     */
    open fun isAdMedia(): Boolean {
        val mediaUri = getUri()
        AD_URIS.forEach {
            if (mediaUri?.startsWith(it) == true) return true
        }

        return false
    }

    override fun getDisplayName(context: Context): String {
        if (isAdMedia()) {
            val name = getName()
            return if (!name.isNullOrEmpty()) {
                name
            } else {
                context.getString(R.string.spotify_ad)
            }
        }
        // Items that are not ads keep the base class's name.
        return super.getDisplayName(context)
    }

    override fun resolveArtistName(context: Context): String {
        if (isAdMedia()) {
            // Copied into a local so the null-or-empty check smart-casts it to a non-null String.
            val artistName = artistName
            return if (!artistName.isNullOrEmpty()) {
                artistName
            } else {
                context.getString(R.string.spotify_ad)
            }
        }
        return super.resolveArtistName(context)
    }

    companion object {
        // URI prefixes that mark ads and interruptions instead of tracks
        private val AD_URIS = arrayOf("spotify:ad", "spotify:interruption")
    }
}

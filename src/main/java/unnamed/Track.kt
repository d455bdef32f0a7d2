/*
 * Gson fills these fields from the player state JSON, and every getter returns null when its field
 * was missing.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A track as the Spotify Web API describes it in the player state.
 */
class Track : Serializable {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("uri")
    private val uri: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("duration_ms")
    private val durationMs: Long? = null

    @SerializedName("artists")
    private val artists: List<NamedItem>? = null

    @SerializedName("album")
    private val album: NamedItem? = null

    /**
     * Reads only the name of an artist or album object.
     */
    class NamedItem : Serializable {
        @SerializedName("name")
        val name: String? = null
    }

    fun getId(): String? = id

    fun getUri(): String? = uri

    fun getName(): String? = name

    fun getDurationMs(): Long? = durationMs

    /**
     * Returns only the first artist, and null when the list is absent or empty.
     */
    fun getArtistName(): String? = artists?.firstOrNull()?.name

    fun getAlbumName(): String? = album?.name
}

/*
 * Serializable playback state parsed by Gson, with each property mapped to its snake_case JSON
 * key.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// Playback state
class PlaybackState2 : Serializable {
    /**
     * Every property starts as null, so a key missing from the JSON leaves it null instead of
     * false or zero.
     */
    @SerializedName("is_playing")
    val isPlaying: Boolean? = null

    @SerializedName("device")
    val device: SessionInfo? = null

    /**
     * Repeat state and playing type are kept as raw strings from the JSON.
     */
    @SerializedName("repeat_state")
    val repeatState: String? = null

    @SerializedName("shuffle_state")
    val shuffleState: Boolean? = null

    /**
     * Position within the current item in milliseconds.
     */
    @SerializedName("progress_ms")
    val progressMs: Int? = null

    @SerializedName("item")
    val item: Track? = null

    @SerializedName("currently_playing_type")
    val currentlyPlayingType: String? = null

    @SerializedName("actions")
    val actions: PlaybackActions? = null
}

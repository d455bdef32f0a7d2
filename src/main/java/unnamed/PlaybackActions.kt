/*
 * Gson fills these nullable flags from the JSON actions object. A key missing from the answer
 * leaves its flag null, so null and false are different answers.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The player state's "actions": what the Spotify player does not allow now.
 */
class PlaybackActions : Serializable {
    /**
     * Null when the state carries no disallows object.
     */
    @SerializedName("disallows")
    val disallows: Disallows? = null

    /**
     * Each flag is true when the player forbids that action right now.
     */
    class Disallows : Serializable {
        @SerializedName("seeking")
        val seeking: Boolean? = null

        @SerializedName("skipping_next")
        val skippingNext: Boolean? = null

        @SerializedName("skipping_prev")
        val skippingPrev: Boolean? = null

        @SerializedName("playing_on_demand")
        val playingOnDemand: Boolean? = null

        @SerializedName("playing_recent")
        val playingRecent: Boolean? = null

        @SerializedName("playing_without_partner")
        val playingWithoutPartner: Boolean? = null
    }
}

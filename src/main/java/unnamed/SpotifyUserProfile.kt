package unnamed

import com.google.gson.annotations.SerializedName

/** The Spotify Web API's current user (GET me): the subscription level decides remote playback. */
class SpotifyUserProfile {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("display_name")
    var displayName: String? = null

    @SerializedName("product")
    private var product: String? = null

    fun getProduct(): String? = product
}

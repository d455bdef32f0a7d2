/*
 * Gson model for an image variant; Gson fills the fields by reflection under their SerializedName
 * keys, and only fullUrl and coverPosition are readable outside, through private setters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ImageVariant {
    @SerializedName("url")
    private var url: String? = null

    @SerializedName("fullUrl")
    var fullUrl: String? = null
        private set

    @SerializedName("coverPosition")
    var coverPosition = 0f
        private set

    @SerializedName("width")
    private var width = 0

    @SerializedName("height")
    private var height = 0

    @SerializedName("dominantColor")
    private var dominantColor: String? = null

    @SerializedName("url2x")
    private var url2x: String? = null

    @SerializedName("url3x")
    private var url3x: String? = null
}

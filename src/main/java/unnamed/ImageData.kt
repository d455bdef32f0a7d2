/*
 * Gson-mapped image height, width and URL. Each field stays null when its JSON key is missing.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageData : Serializable {
    @SerializedName("height")
    val height: Int? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("width")
    val width: Int? = null
}

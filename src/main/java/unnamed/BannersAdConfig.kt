/*
 * Parses remote config's banner placements from JSON with Gson.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

class BannersAdConfig(@SerializedName("banners") val banners: List<BannerAdConfig>?) {
    companion object {
        fun parse(json: String): BannersAdConfig? =
            try {
                GsonBuilder().create().fromJson(json, BannersAdConfig::class.java)
            } catch (e: Exception) {
                null
            }
    }
}

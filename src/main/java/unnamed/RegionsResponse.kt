package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * The regions list of remote config's "regions" value.
 */
class RegionsResponse(@SerializedName("regions") val regions: List<Region>?) {
    companion object {
        /**
         * Null for an empty or unreadable value.
         */
        fun parse(json: String): RegionsResponse? =
            try {
                GsonBuilder().create().fromJson(json, RegionsResponse::class.java)
            } catch (e: Exception) {
                null
            }
    }
}

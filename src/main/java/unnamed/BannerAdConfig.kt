package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One banner placement of remote config's "banners_ad_config", in the shape of the other ad
 * placements there.
 */
data class BannerAdConfig(
    @SerializedName("type") val type: String?,
    @SerializedName("network") val network: String?,
    @SerializedName("id") val adUnitId: String?,
    @SerializedName("isEnabled") val isEnabled: Boolean?,
)

/*
 * Holds one full-screen ad configuration read from JSON, with each property bound to the key named
 * in its SerializedName annotation. Every property is nullable, so a key missing from the JSON
 * leaves that property null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FullScreenAdModel(
    @SerializedName("network") val network: String?,
    @SerializedName("id") val adUnitId: String?,
    @SerializedName("amountPerDay") val amountPerDay: Int?,
    @SerializedName("amountPerSession") val amountPerSession: Int?,
    @SerializedName("delayBetweenViews") val delayBetweenViewInMin: List<Int>?,
    @SerializedName("lastSeenPersistsBetweenSessions") val lastSeenPersistsBetweenSessions: Boolean?,
    @SerializedName("isEnabled") val isEnabled: Boolean?,
    @SerializedName("secondsToRetryOnFail") val secondsToRetryOnFail: Int?,
    @SerializedName("prebidNetworks") val prebidNetworks: List<String>?,
)

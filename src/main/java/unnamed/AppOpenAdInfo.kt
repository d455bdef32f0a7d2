/*
 * Copies FullScreenAdModel's fields one to one under the app-open names. Every field stays
 * nullable, so readers must handle a missing value.
 */
package unnamed

/**
 * The app-open placement of remote config's "interstitial_config_v2", as AppOpenAdManager reads it.
 */
data class AppOpenAdInfo(
    val adUnitId: String?,
    val enabled: Boolean?,
    val maxShowsPerSection: Int?,
    val maxShowsPerDay: Int?,
    val delayMinutes: List<Int>?,
    val keepNextShowTime: Boolean?,
    val reloadSeconds: Int?,
    val prebidIds: List<String>?,
) {
    /**
     * A null flag counts as enabled; only an explicit false disables the placement.
     */
    fun isEnabled(): Boolean = enabled != false

    companion object {
        fun from(model: FullScreenAdModel) = AppOpenAdInfo(
            adUnitId = model.adUnitId,
            enabled = model.isEnabled,
            maxShowsPerSection = model.amountPerSession,
            maxShowsPerDay = model.amountPerDay,
            delayMinutes = model.delayBetweenViewInMin,
            keepNextShowTime = model.lastSeenPersistsBetweenSessions,
            reloadSeconds = model.secondsToRetryOnFail,
            prebidIds = model.prebidNetworks,
        )
    }
}

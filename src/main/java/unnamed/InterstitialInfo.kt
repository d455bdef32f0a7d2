/*
 * Copies a FullScreenAdModel's placement fields into the names the lyrics interstitial logic
 * reads. Every field stays nullable, so callers pick their own defaults.
 */
package unnamed

/**
 * The lyrics placement of remote config's "interstitial_config_v2", as InterstitialLyricsManager
 * reads it.
 */
data class InterstitialInfo(
    val adUnitId: String?,
    val enabled: Boolean?,
    val maxPerSection: Int?,
    val maxPerDay: Int?,
    val delayMinutes: List<Int>?,
    val keepSectionCount: Boolean?,
    val reloadDelaySeconds: Int?,
    val prebidIds: List<String>?,
) {
    companion object {
        /**
         * Fields map one to one: amountPerSession becomes maxPerSection,
         * lastSeenPersistsBetweenSessions becomes keepSectionCount, and secondsToRetryOnFail
         * becomes reloadDelaySeconds.
         */
        fun from(model: FullScreenAdModel) = InterstitialInfo(
            adUnitId = model.adUnitId,
            enabled = model.isEnabled,
            maxPerSection = model.amountPerSession,
            maxPerDay = model.amountPerDay,
            delayMinutes = model.delayBetweenViewInMin,
            keepSectionCount = model.lastSeenPersistsBetweenSessions,
            reloadDelaySeconds = model.secondsToRetryOnFail,
            prebidIds = model.prebidNetworks,
        )
    }
}

/*
 * Copies each FullScreenAdModel field into a fullScreen-prefixed FullScreenAdSnapshot field
 * without conversion, so the delay stays in milliseconds and the retry time in seconds.
 */
package unnamed

fun FullScreenAdModel.toSnapshot() = FullScreenAdSnapshot(
    fullScreenAdClient = network,
    fullScreenUnitId = adUnitId,
    fullScreenAmountPerDay = amountPerDay,
    fullScreenAmountPerSession = amountPerSession,
    fullScreenDelayBetweenViews = delayBetweenViewsMillis,
    fullScreenLastSeenPersistsBetweenSessions = lastSeenPersistsBetweenSessions,
    fullScreenEnabled = isEnabled,
    fullScreenRetryTime = retryTimeSeconds,
    fullScreenPrebidData = prebidNetworks
)

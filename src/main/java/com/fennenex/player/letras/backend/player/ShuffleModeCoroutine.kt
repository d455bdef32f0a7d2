/*
 * Handles a shuffle change. It can first record an analytics event and persist the choice, then it
 * works out the effective shuffle state and applies and announces it only when that state differs
 * from the current one.
 */
package com.fennenex.player.letras.backend.player

import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

internal suspend fun PlayerFacade.shuffleModeCoroutine(
        setAnalyticsKey: Boolean,
        shuffle: Boolean,
        wasShuffleEnabledBeforeSkip: Boolean
) {
    if (setAnalyticsKey) {
        if (shuffle) {
            AnalyticsMgr.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_SHUFFLE_ENABLED)
        } else {
            AnalyticsMgr.trackPlayerEvent(AnalyticsMgrCommon.PlayerEventType.PLAYER_SHUFFLE_DISABLED)
        }
        persistShuffle(shuffle)
    }

    // Truth table: if the flag was enabled before the skip, the requested value wins; otherwise a
    // true request wins; otherwise the persisted value is read, e.g. false, false gives
    // readShuffleEnabled().
    val enableShuffleNextTime = when {
        wasShuffleEnabledBeforeSkip -> shuffle
        shuffle -> true
        else -> readShuffleEnabled()
    }

    if (enableShuffleNextTime != currentShuffleState()) {
        applyShuffleState(enableShuffleNextTime)
        notifyShuffle(enableShuffleNextTime)
    }
}

// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// backend/analytics/AnalyticsMgr.kt is not in the build (part/analytics); delete this file when it comes in.
package com.fennenex.player.letras.backend.analytics

import android.util.Log
import unnamed.AnalyticsEvent
import unnamed.UserPropertyValue

object AnalyticsMgr {
    val userProperties = java.util.concurrent.ConcurrentHashMap<String, UserPropertyValue>()

    fun setUserProperty(value: UserPropertyValue, userProperties: String) {
        this.userProperties[userProperties] = value
        Log.d("AnalyticsMgr", "user property $userProperties = $value")
    }

    fun logSettingsEvent(event: AnalyticsMgrCommon.SettingsEvent) {
        Log.d("AnalyticsMgr", "settings event ${event.value}")
    }

    @JvmStatic
    fun sendEvent(event: AnalyticsEvent) {
        Log.d("AnalyticsMgr", "sendEvent: " + event.eventName)
    }

    // For BillingManager (part/premium): logged until the full AnalyticsMgr is in the build.
    fun trackInAppPurchase(event: AnalyticsMgrCommon.InAppPurchaseEvent) {
        Log.d("AnalyticsMgr", "in-app purchase ${event.value}")
    }

    fun trackPurchase(source: AnalyticsMgrCommon.ScreenSource, purchaseState: AnalyticsMgrCommon.PurchaseState) {
        Log.d("AnalyticsMgr", "purchase ${source.value} ${purchaseState.value}")
    }

    fun trackScreenSource(source: AnalyticsMgrCommon.ScreenSource) {
        Log.d("AnalyticsMgr", "purchase source ${source.value}")
    }

    // For the push messages and other players (part/otherplayers).
    fun trackPushNotification(intent: android.content.Intent, event: AnalyticsMgrCommon.PushNotificationEvent) {
        Log.d("AnalyticsMgr", "push notification ${event.value} ${intent.extras}")
    }

    fun trackServiceEvent(openedMusic: Boolean, artistName: String?, musicName: String?, serviceName: String) {
        Log.d("AnalyticsMgr", "other player $serviceName: $artistName - $musicName ($openedMusic)")
    }

    // For the database, the device library and the image sharing (part/core).
    fun trackDatabaseCorrupted() {
        Log.d("AnalyticsMgr", "database corrupted")
    }

    fun trackCounts(libraryCount: Int, youtubeCount: Int) {
        Log.d("AnalyticsMgr", "total songs $libraryCount library, $youtubeCount youtube")
    }

    fun trackShare(type: AnalyticsMgrCommon.ShareType, destination: AnalyticsMgrCommon.ShareDestination) {
        Log.d("AnalyticsMgr", "share_${type.eventName}_${destination.value}")
    }
}

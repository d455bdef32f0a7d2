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
}

// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// backend/analytics/AnalyticsMgrCommon.kt is not in the build (part/analytics); delete this file when it comes in.
// The members below are copied from that file.
package com.fennenex.player.letras.backend.analytics

import com.fennenex.player.letras.backend.utils.PerformanceUtils

object AnalyticsMgrCommon {
    enum class SettingsEvent(val value: String) {
        CLEAR_DATA("settings_clear_data")
    }

    @JvmStatic
    fun sizeBucket(size: Int) = when {
        size <= 0 -> "0"
        size <= 10 -> "1_10"
        size <= 50 -> "11_50"
        size <= 100 -> "51_100"
        size <= 200 -> "101_200"
        size <= 500 -> "201_500"
        size <= 1000 -> "501_1000"
        size <= 2000 -> "1001_2000"
        size <= 5000 -> "2001_5000"
        size <= 10000 -> "5001_10000"
        size <= 15000 -> "10001_15000"
        size <= 20000 -> "15001_20000"
        else -> "20000"
    }

    enum class DevicePerformance(val value: String) {
        FAST("fast"),
        MEDIUM("medium"),
        SLOW("slow"),
        VERY_SLOW("very_slow");

        companion object {
            fun fromPerformance(performance: PerformanceUtils.Performance): DevicePerformance? {
                return when (performance) {
                    PerformanceUtils.Performance.FAST -> FAST
                    PerformanceUtils.Performance.MEDIUM -> MEDIUM
                    PerformanceUtils.Performance.SLOW -> SLOW
                    PerformanceUtils.Performance.VERY_SLOW -> VERY_SLOW
                    else -> null
                }
            }
        }
    }

    enum class Streaming(val value: String) {
        SPOTIFY("spotify"),
        DEEZER("deezer")
    }

    enum class UserProperties(val value: String) {
        INTERNAL_MEMORY("internal_disk"),
        AVAILABLE_MEMORY("free_disk"),
        STREAMING_AUTO_CONNECT("streaming_auto_connect"),
        STREAMING_INSTALLED("streaming_installed"),
        PERFORMANCE("performance"),
    }

    // Copied for BillingManager (part/premium).
    enum class InAppPurchaseEvent(val value: String) {
        IN_APP_PURCHASE_SUCCESS("in_app_purchase_success"),
        IN_APP_PURCHASE_ERROR("in_app_purchase_error"),
        IN_APP_PURCHASE_EXPIRED("in_app_purchase_expired"),
        IN_APP_PURCHASE_TRIAL_EXPIRED("in_app_purchase_trial_expired"),
        IN_APP_PURCHASE_NOT_COMPLETED("in_app_purchase_not_completed")
    }

    enum class PurchaseState(val value: Int) {
        UNSUCCESSFUL_PURCHASE(0),
        SUCCESS_PURCHASE(1)
    }

    sealed class ScreenSource(val value: String)

    // Copied for the push messages (part/otherplayers).
    enum class PushNotificationEvent(internal val value: String) {
        RECEIVED("notification_received_custom_event"),
        CONSUMED("notification_consumed_custom_event"),
        DISMISSED("notification_dismissed_custom_event"),
        NOT_ALLOWED("notification_disabled_custom_event")
    }

    enum class ShareDestination(val value: String) {
        FACEBOOK("Facebook"),
        INSTAGRAM("Instagram"),
        MORE("more"),
        TWITTER("Twitter"),
        WHATSAPP("Whatsapp")
    }

    enum class ShareType(val eventName: String) {
        ARTIST("artist"),
        ALBUM("album"),
        PLAYLIST("playlist"),
        SELECTED_LYRICS("selected_lyrics"),
        SONG("song"),
        PHOTO("photo")
    }
}

// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// backend/utils/CrashlyticsHelper.kt is not in the build (part/analytics); delete this file when it comes in.
package com.fennenex.player.letras.backend.utils

import android.content.Context
import android.util.Log

/** Crash reporting; no crash-reporting service is in the build, so reports go to the log. */
object CrashlyticsHelper {
    private const val TAG = "CrashlyticsHelper"
    val keys = java.util.concurrent.ConcurrentHashMap<String, String>()

    @JvmStatic
    fun init(context: Context) {
        Log.d(TAG, "init for ${context.packageName}")
    }

    @JvmStatic
    fun setStringKey(key: String, value: String?) {
        if (value != null) keys[key] = value
    }

    @JvmStatic
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non fatal", throwable)
    }
}

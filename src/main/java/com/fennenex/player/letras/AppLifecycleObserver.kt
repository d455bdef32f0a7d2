package com.fennenex.player.letras

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The app's foreground/background state and its first session: the first run of the app after
 * install, recorded in preferences the first time it is asked.
 */
object AppLifecycleObserver : DefaultLifecycleObserver {
    private const val PREFS = "app_lifecycle"
    private const val KEY_FIRST_SESSION_DONE = "first_session_done"

    private var firstSession: Boolean? = null

    var isInForeground = false
        private set

    @Synchronized
    fun initialize(context: Context) {
        if (firstSession != null) return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        firstSession = !prefs.getBoolean(KEY_FIRST_SESSION_DONE, false)
        prefs.edit().putBoolean(KEY_FIRST_SESSION_DONE, true).apply()
    }

    fun isFirstSession(context: Context): Boolean {
        initialize(context)
        return firstSession == true
    }

    /** True during the first run of the app after install. */
    fun isFirstRun(context: Context): Boolean = isFirstSession(context)

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
    }
}

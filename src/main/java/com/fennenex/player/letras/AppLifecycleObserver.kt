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

    /** ACTIVE while the app is in the foreground, BACKGROUND once it has left it. */
    var sessionState: SessionState = SessionState.ACTIVE
        private set

    private val listeners = mutableListOf<Listener>()

    enum class SessionState { ACTIVE, BACKGROUND }

    /** The app's moves between foreground and background; each callback is a no-op by default. */
    interface Listener {
        fun onEnterBackground() {}
        fun onBackground() {}
        /** The app comes back after being in the background: the session that went there ended. */
        fun onSessionEnded() {}
        fun onForeground() {}
    }

    /** A listener with one action, run each time the app goes to the background. */
    abstract class BaseAction : Listener {
        open fun execute() {}
        override fun onBackground() = execute()
    }

    fun addListener(listener: Listener) {
        synchronized(listeners) { if (listener !in listeners) listeners.add(listener) }
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun dispatch(call: (Listener) -> Unit) = synchronized(listeners) { listeners.toList() }.forEach(call)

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
        val returning = sessionState == SessionState.BACKGROUND
        sessionState = SessionState.ACTIVE
        if (returning) dispatch { it.onSessionEnded() }
        dispatch { it.onForeground() }
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
        sessionState = SessionState.BACKGROUND
        dispatch { it.onEnterBackground() }
        dispatch { it.onBackground() }
    }
}

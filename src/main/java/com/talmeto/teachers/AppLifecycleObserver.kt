/*
 * Tracks a user session from the ON_START and ON_STOP events of the lifecycle this object
 * observes. Going to background sets BACKGROUND and arms a 30-minute timer on the main looper. If
 * the app returns before the timer fires, the timer is cancelled and the same session goes on. If
 * it fires first, the session becomes ENDED, and the next foreground starts a new one. Listener
 * callbacks are posted to the main handler, so they run later on the main thread and never inside
 * the listeners lock.
 */
package com.talmeto.teachers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.TimeUnit
import unnamed.Logger2

object AppLifecycleObserver: LifecycleObserver {
    private val TAG = AppLifecycleObserver::class.java.simpleName

    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    private val INACTIVITY_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)

    enum class SessionState {
        IDLE,
        ACTIVE,
        BACKGROUND,
        ENDED;

        val isActive: Boolean get() = this == ACTIVE
        val isBackground: Boolean get() = this == BACKGROUND
        val isEnded: Boolean get() = this == ENDED
        val isIdle: Boolean get() = this == IDLE
        // IDLE, before any session, and ENDED, after a timeout, are the states in which the next
        // foreground entry starts a new session.
        val isInactive: Boolean get() = isIdle || isEnded
    }

    val listeners = mutableListOf<AppLifecycleListener>()
    private var foregroundFlag: Boolean? = null
    val mainHandler = Handler(Looper.getMainLooper())
    private var sessionState: SessionState = SessionState.IDLE

    // Ends the session once the app has stayed in background past the timeout
    private val endSessionRunnable = Runnable {
        // In IDLE or ENDED there is no session to end, so session-ended listeners hear only about
        // a session that was ACTIVE or BACKGROUND.
        if (sessionState.isInactive) return@Runnable
        endSession()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onEnterForeground() {
        // Cancel first: back within 10 minutes of ON_STOP, the pending end is dropped and no
        // session events fire.
        cancelTimeout()
        if (sessionState.isInactive) {
            restoreActiveSession()
        }
        // After restoreActiveSession this call is a no-op because the state is already ACTIVE. The
        // main thread therefore gets onSessionStarted before onForeground.
        setSessionState(SessionState.ACTIVE)
        notifyForegroundListeners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onEnterBackground() {
        setSessionState(SessionState.BACKGROUND)
        scheduleTimeout()
        notifyBackgroundListeners()
    }

    fun addListener(appLifecycleListener: AppLifecycleListener) {
        synchronized(listeners) {
            // A listener added twice is kept once, so it gets each event only once; contains
            // compares with equals.
            if (!listeners.contains(appLifecycleListener)) {
                listeners.add(appLifecycleListener)
            }
        }
    }

    fun notifyBackgroundListeners() {
        synchronized(listeners) {
            for (listener in listeners) {
                // The lambda captures the listener, so the callback runs even if the list changes
                // before the post executes.
                mainHandler.post { listener.onBackground() }
            }
        }
    }

    fun notifyForegroundListeners() {
        synchronized(listeners) {
            for (listener in listeners) {
                mainHandler.post { listener.onForeground() }
            }
        }
    }

    fun notifySessionStartedListeners() {
        synchronized(listeners) {
            for (listener in listeners) {
                mainHandler.post { listener.onSessionStarted() }
            }
        }
    }

    fun notifySessionEndedListeners() {
        synchronized(listeners) {
            for (listener in listeners) {
                mainHandler.post { listener.onSessionEnded() }
            }
        }
    }

    fun cancelTimeout() {
        mainHandler.removeCallbacks(endSessionRunnable)
    }

    fun restoreActiveSession() {
        setSessionState(SessionState.ACTIVE)
        notifySessionStartedListeners()
    }

    fun endSession() {
        foregroundFlag = false
        // After this, any foreground entry counts as a new session, for example ON_START at 31
        // minutes after ON_STOP.
        setSessionState(SessionState.ENDED)
        notifySessionEndedListeners()
    }

    fun scheduleTimeout() {
        // removeCallbacks matches by instance; because the one stored runnable is reused, at most
        // one timeout is ever pending.
        cancelTimeout()
        mainHandler.postDelayed(endSessionRunnable, INACTIVITY_TIMEOUT_MILLIS)
    }

    fun getSessionState() = sessionState

    fun setSessionState(value: SessionState) {
        // Repeated values are ignored and not logged. This method notifies no listeners; its
        // callers do that.
        if (sessionState == value) return
        sessionState = value
        Logger2.logDebug(TAG, "sessionState changed to $value")
    }

    interface AppLifecycleListener {
        fun onForeground()
        fun onBackground()
        fun onSessionStarted()
        fun onSessionEnded()
    }
}

/*
 * Process-wide singleton that relays lifecycle events to registered listeners. The
 * lifecycleObserver field is the hook handed to a ComponentLifecycleOwner. Each onStateChanged
 * records the owner's current state and then posts one task per listener to the main looper, so
 * listeners run later on the main thread. The listener list is guarded by its own monitor in add,
 * remove and dispatch.
 */
package com.fennenex.player.letras.lyricsactivity

import android.os.Handler
import android.os.Looper

import unnamed.ComponentLifecycle
import unnamed.ComponentLifecycleObserver
import unnamed.ComponentLifecycleOwner

class LyricsActivityLifecycleObserver private constructor() {

    /**
     * addListener skips a listener that is already present, so each listener gets at most one task
     * per event.
     */
    private val listeners = ArrayList<AppLifecycleListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stays DESTROYED until the first event arrives. Listeners run from posted tasks, so when they
     * read this value it may already reflect a later event.
     */
    var currentState = ComponentLifecycle.State.DESTROYED
        private set

    fun addListener(listener: AppLifecycleListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    private fun dispatchToListeners(source: ComponentLifecycleOwner?, event: ComponentLifecycle.Event) {
        synchronized(listeners) {
            for (listener in listeners) {
                // Tasks are queued while the lock is held but run afterwards. A listener removed
                // after its task was posted still receives that event.
                mainHandler.post(EventDispatchTask(listener, this, source, event))
            }
        }
    }

    fun removeListener(listener: AppLifecycleListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    private class EventDispatchTask(private val listener: AppLifecycleListener,
                                    @Suppress("UNUSED_PARAMETER") observer: LyricsActivityLifecycleObserver,
                                    private val source: ComponentLifecycleOwner?,
                                    private val event: ComponentLifecycle.Event) : Runnable {

        override fun run() {
            listener.onLifecycleEvent(source, event)
        }
    }

    interface AppLifecycleListener {
        fun onLifecycleEvent(source: ComponentLifecycleOwner?, event: ComponentLifecycle.Event)
    }

    companion object {

        private val instance = LyricsActivityLifecycleObserver()

        @JvmStatic
        fun getInstance(): LyricsActivityLifecycleObserver {
            return instance
        }
    }

    val lifecycleObserver: ComponentLifecycleObserver = object : ComponentLifecycleObserver {
        override fun onStateChanged(source: ComponentLifecycleOwner, event: ComponentLifecycle.Event) {
            currentState = source.lifecycle.currentState

            dispatchToListeners(source, event)
        }
    }
}

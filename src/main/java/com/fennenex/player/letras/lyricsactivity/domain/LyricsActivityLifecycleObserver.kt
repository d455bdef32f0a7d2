/*
 * Relays Android lifecycle events to registered listeners and records the latest state of the
 * owner that sent them. The lifecycleObserver property is what gets attached to a Lifecycle. Each
 * event it receives first updates currentState and then goes through forwardEvent, which posts one
 * callback per listener to the main looper. The companion exposes one shared instance.
 */
package com.fennenex.player.letras.lyricsactivity.domain

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LyricsActivityLifecycleObserver {
    interface AppLifecycleListener {
        fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event)
    }

    val lifecycleObserver: LifecycleEventObserver =
        LifecycleEventObserver { source, event ->
            currentState = source.lifecycle.currentState
            forwardEvent(source, event)
        }

    private val listeners = mutableListOf<AppLifecycleListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    var currentState: Lifecycle.State = Lifecycle.State.DESTROYED
        private set

    fun addListener(listener: AppLifecycleListener) {
        synchronized(listeners) {
            // Duplicates are skipped, so a listener added twice is still notified only once per
            // event.
            if (listeners.contains(listener).not()) listeners.add(listener)
        }
    }

    fun removeListener(listener: AppLifecycleListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    // Listeners are always notified on the main thread.
    fun forwardEvent(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        synchronized(listeners) {
            // The lock only covers queuing the posts; callbacks run later and outside it, so a
            // listener removed after a post was queued still receives that event.
            listeners.forEach { listener ->
                mainHandler.post { listener.onLifecycleEvent(owner, event) }
            }
        }
    }

    companion object {
        private val sharedInstance = LyricsActivityLifecycleObserver()

        @JvmStatic
        fun getSharedInstance() = sharedInstance
    }
}

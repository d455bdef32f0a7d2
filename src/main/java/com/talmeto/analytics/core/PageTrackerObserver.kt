/*
 * Subscribes to the given lifecycle in the constructor and runs the callback from ON_START. The
 * shouldTrack gate means it runs at most once between stops, and the observer unsubscribes itself
 * on ON_DESTROY.
 */
package com.talmeto.analytics.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PageTrackerObserver(lifecycle: Lifecycle, val callback: () -> Unit) {

    // Page view is reported once per start; reset when the page stops or is destroyed
    private var shouldTrack = true

    init {
        lifecycle.addObserver(object: LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) trackPageView()
                if (event == Lifecycle.Event.ON_STOP) shouldTrack = true
                if (event == Lifecycle.Event.ON_DESTROY) {
                    shouldTrack = true
                    // Unsubscribing here keeps the lifecycle from holding this observer and its
                    // callback after destruction.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    private fun trackPageView() {
        if (!shouldTrack) return
        shouldTrack = false
        callback()
    }

}

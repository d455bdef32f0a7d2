/*
 * Checks that PageTrackerObserver calls its callback once each time the lifecycle reaches STARTED.
 * Resume and pause add nothing, and a stop followed by a new start counts again. A
 * LifecycleRegistry behind an anonymous LifecycleOwner feeds it events by hand.
 */
package com.talmeto.analytics.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageTrackerObserverTest {

    @Test
    fun onePageViewPerStart() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        var pageViews = 0
        // The observer is not kept in a variable, so the counts below rely on it hooking the
        // lifecycle when it is constructed.
        PageTrackerObserver(owner.lifecycle) { pageViews++ }

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertEquals(1, pageViews)

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(2, pageViews)
    }
}

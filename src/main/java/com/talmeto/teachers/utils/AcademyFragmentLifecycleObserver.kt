/*
 * Reacts to a lifecycle's events: on destroy it clears the lifecycle held by
 * AcademyLifecycleRegistry, and on pause it calls onPause on every registered listener while
 * holding the registry's lock.
 */
package com.talmeto.teachers.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AcademyFragmentLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFragmentDestroy() {
        AcademyLifecycleRegistry.setLifecycle(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFragmentPause() {
        synchronized(AcademyLifecycleRegistry.lock) {
            AcademyLifecycleRegistry.listeners.forEach {
                it.onPause()
            }
        }
    }
}

/*
 * Process-wide holder of one lifecycle and a list of pause callbacks, guarded by a lock that the
 * fragment observer also takes while notifying them.
 */
package com.talmeto.teachers.utils

import androidx.lifecycle.Lifecycle

object AcademyLifecycleRegistry {
    private var lifecycle: Lifecycle? = null
    internal val lock = Any()
    internal val listeners = mutableListOf<LifecycleCallback>()

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun addListener(listener: LifecycleCallback) {
        synchronized(lock) {
            // The check uses equals, so adding the same listener twice keeps one entry.
            if (listener !in listeners) {
                listeners.add(listener)
            }
        }
    }

    fun interface LifecycleCallback {
        fun onPause()
    }
}

/*
 * Mirrors every lifecycle event it receives into a Compose MutableState so composables can react
 * to it. The state must be assigned before the observer is registered, because the first event
 * would otherwise throw on the uninitialized lateinit.
 */
package com.talmeto.cursosacademy.utils.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Stores each received lifecycle event into [state].
 */
class StateLifecycleObserver : LifecycleEventObserver {
    lateinit var state: MutableState<Lifecycle.Event>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = event
    }
}

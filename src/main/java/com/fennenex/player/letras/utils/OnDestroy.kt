package com.fennenex.player.letras.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

val LifecycleOwner.isDestroyed: Boolean
    get() = (lifecycle.currentState == Lifecycle.State.DESTROYED)

/**
 * Does nothing if already destroyed. The observer removes itself on the first event it receives,
 * so onDestroy runs only when that first event is ON_DESTROY.
 */
fun LifecycleOwner.runOnDestroy(onDestroy: () -> Unit) {
    if (isDestroyed) {
        return
    }
    val temp = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            source.lifecycle.removeObserver(this)
            if (event === Lifecycle.Event.ON_DESTROY) {
                onDestroy()
            }
        }
    }
    lifecycle.addObserver(temp)
}

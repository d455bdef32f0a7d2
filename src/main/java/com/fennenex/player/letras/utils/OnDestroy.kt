package com.fennenex.player.letras.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

val LifecycleOwner.isDestroyed: Boolean
    get() = (lifecycle.currentState == Lifecycle.State.DESTROYED)

/**
 * Does nothing if already destroyed. The observer removes itself on ON_DESTROY and then runs
 * onDestroy; the events before it are ignored.
 */
fun LifecycleOwner.runOnDestroy(onDestroy: () -> Unit) {
    if (isDestroyed) {
        return
    }
    val temp = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event === Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                onDestroy()
            }
        }
    }
    lifecycle.addObserver(temp)
}

/*
 * Wraps a lambda as an AppLifecycleObserver action that runs it on execute.
 */
package com.fennenex.player.letras

class CallbackAction(private val callback: () -> Unit) : AppLifecycleObserver.BaseAction() {

    override fun execute() {
        callback()
    }

}

/*
 * Removes its listener from AppLifecycleObserver, whether invoked as a function or through
 * unregister.
 */
package com.fennenex.player.letras

class UnregisterAction(private val listener: AppLifecycleObserver.Listener) : () -> Unit {


    override fun invoke() {
        unregister()
    }

    fun unregister() {
        AppLifecycleObserver.removeListener(listener)
    }
}

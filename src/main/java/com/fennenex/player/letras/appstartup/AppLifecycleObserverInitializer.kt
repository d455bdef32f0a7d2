/*
 * Attaches two lifecycle observers to the process lifecycle at startup and then initializes the
 * first one with the startup context.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.fennenex.player.letras.AppLifecycleObserver
import com.talmeto.teachers.AppLifecycleObserver as TeachersAppLifecycleObserver
import androidx.startup.Initializer

class AppLifecycleObserverInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        registerObservers(context)
    }

    private fun registerObservers(context: Context) {
        // Adding an observer brings it up to the process's current lifecycle state, so both
        // observers can get callbacks before initialize(context) below has run.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(TeachersAppLifecycleObserver)
        AppLifecycleObserver.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}

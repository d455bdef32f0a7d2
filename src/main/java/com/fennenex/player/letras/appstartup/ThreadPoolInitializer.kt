/*
 * Calls ThreadPool.initialize when this Initializer's create runs; the context is passed along but
 * not used, and no dependencies are declared.
 */
package com.fennenex.player.letras.appstartup

import android.content.Context
import unnamed.Initializer
import unnamed.ThreadPool

class ThreadPoolInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        ThreadPool.initialize()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}

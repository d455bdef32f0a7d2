/*
 * Passes the startup context to AppContextHolder.init and returns the holder, and it declares no
 * dependencies on other initializers.
 */
package com.talmeto.analytics.core.appstartup

import android.content.Context
import unnamed.AppContextHolder
import androidx.startup.Initializer

internal class AppContextProviderInitializer : Initializer<AppContextHolder> {
    override fun create(context: Context) = AppContextHolder.also {

        it.init(context)
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}

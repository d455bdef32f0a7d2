/*
 * Plugs AppBridge into androidx.startup: create initializes the AppBridge object with the context
 * and returns it as the component.
 */
package com.talmeto.teachers.dependencyinjection.appcontainerbridge

import android.content.Context
import androidx.startup.Initializer
import unnamed.AppBridge

class AppBridgeInitializer : Initializer<AppBridge> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return emptyList()
    }

    override fun create(context: Context): AppBridge {
        AppBridge.initialize(context)
        return AppBridge
    }
}

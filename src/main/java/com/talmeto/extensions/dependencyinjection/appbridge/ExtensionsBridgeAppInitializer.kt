/*
 * Initializes ExtensionsAppBridge with the given context and hands back that same object,
 * declaring no other initializers that must run before it.
 */
package com.talmeto.extensions.dependencyinjection.appbridge

import android.content.Context
import unnamed.AppInitializer
import unnamed.ExtensionsAppBridge

class ExtensionsBridgeAppInitializer : AppInitializer<ExtensionsAppBridge> {

    override fun create(context: Context): ExtensionsAppBridge {
        ExtensionsAppBridge.initialize(context)
        return ExtensionsAppBridge
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return emptyList()
    }
}

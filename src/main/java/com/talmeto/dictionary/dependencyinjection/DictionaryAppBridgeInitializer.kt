/*
 * Runs under androidx.startup to initialize the AppBridge singleton with the context and return
 * it, depending on no other initializers.
 */
package com.talmeto.dictionary.dependencyinjection

import android.content.Context
import androidx.startup.Initializer
import unnamed.AppBridge

class DictionaryAppBridgeInitializer : Initializer<AppBridge> {

    override fun create(context: Context): AppBridge {
        AppBridge.initialize(context)
        return AppBridge
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()
}

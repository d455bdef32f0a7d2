/*
 * Initializer with no dependencies whose create call initializes AppContextHolder2 with the given
 * context.
 */
package com.talmeto.academyapi.dependencyinjection

import android.content.Context
import unnamed.AppContextHolder2
import unnamed.ComponentInitializer
import unnamed.noDependencies

internal class ApiAppBridgeInitializer : ComponentInitializer<AppContextHolder2> {
    override fun dependencies(): List<Class<out ComponentInitializer<*>>> = noDependencies()

    override fun create(context: Context): AppContextHolder2 {
        AppContextHolder2.initialize(context)
        // Returns the holder object itself, so callers receive the instance that was just
        // initialized.
        return AppContextHolder2
    }
}

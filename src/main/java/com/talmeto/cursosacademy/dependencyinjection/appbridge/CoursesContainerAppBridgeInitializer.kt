/*
 * A startup initializer that creates the shared bridge and attaches it to the application context
 * before other code uses it. It depends on no other initializer.
 */
package com.talmeto.cursosacademy.dependencyinjection.appbridge

import android.content.Context
import androidx.startup.Initializer

class CoursesContainerAppBridgeInitializer : Initializer<CoursesContainerAppBridge> {
    override fun create(context: Context): CoursesContainerAppBridge {
        CoursesContainerAppBridge.getOrCreate().apply {
            this.initialize(context)
        }
        // Returns the same singleton that was just initialized above.
        return CoursesContainerAppBridge.getOrCreate()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

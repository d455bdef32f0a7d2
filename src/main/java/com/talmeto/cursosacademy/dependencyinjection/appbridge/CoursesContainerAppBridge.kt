/*
 * A process-wide holder that wraps a platform object taken from the application class and exposes
 * its enabled flag, its keys and its URL-opening calls. getOrCreate hands out one lazily created
 * instance under a lock. initialize must run before any property or URL call, or the lateinit
 * fields throw. The initializer in this package makes that call at startup.
 */
package com.talmeto.cursosacademy.dependencyinjection.appbridge

import android.annotation.SuppressLint
import android.content.Context
import unnamed.Platform as CoursesContainerBridge
import unnamed.PlatformProvider as ICoursesContainerApp

class CoursesContainerAppBridge {

    private lateinit var coursesContainerAppBridge: CoursesContainerBridge
    @SuppressLint("StaticFieldLeak")
    lateinit var applicationContext: Context

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: CoursesContainerAppBridge? = null

        @Synchronized
        fun getOrCreate(): CoursesContainerAppBridge {
            // The instance is created on the first call and stored, and later calls return that
            // same object. @Synchronized keeps two threads from each creating one.
            return (instance ?: CoursesContainerAppBridge()).also {
                instance = it
            }
        }
    }

    val isEnabled: Boolean
        get() {
            return coursesContainerAppBridge.isEnabled()
        }

    val appKey: String
        get() {
            return coursesContainerAppBridge.getAppKey()
        }

    val userKey: String
        get() {
            return coursesContainerAppBridge.getUserKey()
        }

    fun initialize(context: Context) {
        // The check runs on the passed context, while the cast uses its applicationContext, so
        // passing the Application object satisfies both.
        if (context !is ICoursesContainerApp) {
            throw IllegalStateException("Application class must implement ICoursesContainerApp")
        }

        val containerApp = context.applicationContext as ICoursesContainerApp

        // Stores the application context rather than the passed one, and the URL calls below use
        // it.
        this.applicationContext = context.applicationContext
        this.coursesContainerAppBridge = containerApp.getPlatform()
    }

    /**
     * Both calls delegate to the platform with the stored application context and throw if
     * initialize has not run.
     */
    fun openUrl(url: String) = coursesContainerAppBridge.openUrl(applicationContext, url)
    fun openUrlExternal(url: String
    ) = coursesContainerAppBridge.openUrlExternal(applicationContext, url)

}

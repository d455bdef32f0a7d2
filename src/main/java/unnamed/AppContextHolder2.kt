/*
 * Stores the application context and the ScreenInfo bridge of an application that must implement
 * IApiContainerApp, then serves the bridge's description as app id and title as secret, and
 * forwards register to onShow. Call initialize before any other member, as both properties are
 * lateinit.
 */
package unnamed

import android.content.Context

/**
 * Holds the application context and the API container bridge
 * provided by the application class.
 */
object AppContextHolder2 {
    lateinit var applicationContext: Context

    private lateinit var apiContainerAppBridge: ScreenInfo

    fun initialize(context: Context) {
        val app = context.applicationContext
        if (app is IApiContainerApp) {
            applicationContext = app
            apiContainerAppBridge = app.apiContainerAppBridge
        } else {
            throw IllegalStateException("Application class must implement IApiContainerApp")
        }
    }

    fun getAppId(): String {
        return apiContainerAppBridge.description
    }

    fun getAppSecret(): String {
        return apiContainerAppBridge.title
    }

    fun register() {
        apiContainerAppBridge.onShow(applicationContext)
    }
}

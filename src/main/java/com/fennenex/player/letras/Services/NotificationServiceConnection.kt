/*
 * Starts and binds a notification service on low-RAM devices once the lyrics-notification setting
 * reports enabled. The singleton also acts as the ServiceConnection, so onServiceConnected stores
 * the bound service. While that reference is held, startNotificationServiceIfNeeded does nothing.
 */
package com.fennenex.player.letras.Services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.fennenex.player.letras.backend.DeviceInformation
import com.fennenex.player.letras.backend.Settings

object NotificationServiceConnection : ServiceConnection {

    private var notificationService: AndroidGoNotificationService? = null
    /**
     * BIND_ABOVE_CLIENT asks the system to treat the bound service as more important than the app
     * that binds it.
     */
    private const val bindFlags = Context.BIND_ABOVE_CLIENT

    @JvmStatic
    fun startNotificationServiceIfNeeded(context: Context) {
        if (this.notificationService == null && DeviceInformation().isLowRamDevice(context)) {
            // The observer delivers a nullable value, so only an explicit true starts and binds;
            // false or null leaves everything as is.
            Settings.observeGlobalBooleanSetting(
                context,
                Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS
            ) { enabled ->
                if (enabled == true) {
                    startAndBind(context)
                }
            }
        }
    }

    private fun startAndBind(context: Context) {
        val serviceIntent = Intent(context, AndroidGoNotificationService::class.java)
        // Both calls go through the application context, so the binding isn't tied to the caller's
        // lifetime. Starting before binding keeps the service running even after it is unbound.
        context.applicationContext.startService(serviceIntent)
        context.applicationContext.bindService(serviceIntent, this, bindFlags)
    }

    fun stopNotificationService(context: Context) {
        val serviceIntent = Intent(context, AndroidGoNotificationService::class.java)
        // Stopping neither unbinds nor clears notificationService; only onServiceDisconnected
        // resets that field.
        context.applicationContext.stopService(serviceIntent)
    }

    override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
        // Any binder other than LocalBinder throws ClassCastException here.
        notificationService = (service as AndroidGoNotificationService.LocalBinder).service
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        notificationService = null
    }
}

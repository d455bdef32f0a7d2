/*
 * Runs as a foreground service. Each start command builds a notification, enters the foreground
 * with it and starts a ForegroundController. On destroy it leaves the foreground and stops the
 * controller, but only while the controller reports running. Binding returns a LocalBinder that
 * hands in-process clients the service instance.
 */
package com.fennenex.player.letras.Services

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import unnamed.ForegroundController
import unnamed.NotificationFactory

class AndroidGoNotificationService : Service() {
    private val foregroundController: ForegroundController = ForegroundController()

    companion object {}

    override fun onBind(intent: Intent): IBinder? {
        return LocalBinder()
    }

    override fun onDestroy() {
        if (foregroundController.isRunning()) {
            stopForeground(true)
            foregroundController.stop(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification: Notification = NotificationFactory().buildNotification(this)
        startForeground(1337, notification)
        foregroundController.start(this)
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    inner class LocalBinder : Binder() {
        internal val service: AndroidGoNotificationService get() = this@AndroidGoNotificationService
    }
}

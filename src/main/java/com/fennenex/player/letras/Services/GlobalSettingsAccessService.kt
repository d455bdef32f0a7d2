/*
 * Serves global boolean settings to other processes over a Messenger. A client binds, then sends
 * what 1 to read or what -1 to write the setting named by "spk_key". Reads are answered with a
 * what 1001 message on the client's replyTo. Values live in the preferences of the global settings
 * process. When a value is missing, the default is whether the notification listener permission is
 * enabled. SettingsServiceConnection is the client side: it binds, hands over one messenger, then
 * unbinds at once.
 */
package com.fennenex.player.letras.Services

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import com.fennenex.player.letras.process.entity.Process
import unnamed.PermissionHelper
import unnamed.ProcessPreferences

class GlobalSettingsAccessService : Service() {

    companion object

    /**
     * Lazy, so the handler and Messenger are built on first bind, when applicationContext is
     * available, and later binds reuse them.
     */
    private val messenger: Lazy<Messenger> = lazy {
        val handler = SettingsHandler(applicationContext)
        Messenger(handler)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return messenger.value.binder
    }

    /**
     * Returning false means onRebind is not requested for clients that bind again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        return false
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates it, which is the thread
     * calling onBind.
     */
    private class SettingsHandler(context: Context) : Handler() {

        private val preferences: Lazy<SharedPreferences> = lazy {
            ProcessPreferences(context).get(Process.GLOBAL_SETTINGS)
        }

        /**
         * Only keys in this map are supported; an unknown key makes the !! lookups throw.
         */
        private val booleanSettings: Map<String, Lazy<Boolean>> =
            mapOf(
                    Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS.spkKey to createDefaultValue(context)
            )

        /**
         * The permission check runs at most once per handler, on first use, so later permission
         * changes do not alter the default.
         */
        private fun createDefaultValue(context: Context) = lazy {
            PermissionHelper.isNotificationListenerEnabled(context)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Any other what code is ignored without a reply.
                1 -> replyWithValue(msg)
                -1 -> storeValue(msg)
            }
        }

        private fun replyWithValue(message: Message) {
            val responseBundle = Bundle()
            val key = message.data.getString("spk_key")
            val defaultValue = booleanSettings[key]!!
            val value = defaultValue.value
            // A stored value wins; the permission-based default applies only while nothing has
            // been stored.
            val previousValue = if (key == Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS.spkKey) {
                preferences.value.getBoolean(key, value)
            } else {
                value
            }
            responseBundle.putBoolean("value", previousValue)

            val response = Message.obtain(null, 1001)
            response.data = responseBundle
            try {
                // A missing replyTo or a failed send is logged, and the reply is dropped.
                message.replyTo.send(response)
            } catch (e: Exception) {
                CrashlyticsHelper.logException(e)
            }
        }

        private fun storeValue(message: Message) {
            val key = message.data.getString("spk_key")
            // A write message without "value" stores the current default, so it saves the
            // permission state seen at first use.
            val value = message.data.get("value") ?:
                    booleanSettings[key]!!.value

            val editor = preferences.value.edit()

            // Only Boolean is accepted; any other type throws before the editor is applied, so
            // nothing is written.
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                else -> throw IllegalStateException("Unsupported type for value")
            }

            editor.apply()
        }

    }

    abstract class SettingsServiceConnection(context: Context) : ServiceConnection {

        /**
         * Using the application context keeps the binding from depending on a shorter-lived
         * context.
         */
        private val _context: Context = context.applicationContext
        var connected: Boolean = false
            private set

        fun bindSettingsService() {
            _context.bindService(
                    Intent(_context, GlobalSettingsAccessService::class.java),
                    this,
                    Context.BIND_AUTO_CREATE)
        }

        override fun onBindingDied(componentName: ComponentName?) {
            this.connected = false
        }

        override fun onNullBinding(componentName: ComponentName?) {
            this.connected = false
        }

        /**
         * Final, so subclasses only implement onMessengerReady. The connection is used once: it
         * unbinds right after the callback, even if the callback threw.
         */
        final override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
            // A null or dead binder leaves connected false and skips the callback, and the service
            // stays bound.
            this.connected = binder?.isBinderAlive ?: false
            if (connected) {
                try {
                    onMessengerReady(Messenger(binder))
                } catch (e: Exception) {
                    CrashlyticsHelper.logException(e)
                }
                _context.unbindService(this)
                this.connected = false
            }
        }

        final override fun onServiceDisconnected(componentName: ComponentName?) {
            connected = false
        }

        @Throws(RemoteException::class)
        abstract fun onMessengerReady(messenger: Messenger)

    }
}

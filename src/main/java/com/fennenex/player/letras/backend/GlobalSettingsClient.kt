/*
 * Reads and writes global boolean settings by sending Android Messages to
 * GlobalSettingsAccessService. Each request builds a Message carrying the setting's spkKey, then a
 * new SendMessageTask binds to the service and sends the message once a Messenger is ready. Writes
 * use what -1 with an optional "value" entry. Reads use what 1 and set replyTo to a
 * BooleanResponseHandler, which passes the answer to the listener on the main thread.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log
import com.fennenex.player.letras.Services.GlobalSettingsAccessService

/**
 * The GlobalSettingsClient class is responsible for managing global boolean primitive settings
 */
class GlobalSettingsClient {
    companion object {
        val TAG = GlobalSettingsClient::class.java.simpleName
    }

    private fun sendMessage(context: Context, message: Message) {
        val bindTask = SendMessageTask(context, message)
        bindTask.bindSettingsService()
    }

    /**
     * A null value leaves out the "value" entry, so the service receives only the key.
     */
    fun setGlobalBooleanSetting(context: Context, setting: Settings.GlobalBooleanSetting, value: Boolean?) {
        Log.d(TAG, "setGlobalBooleanSetting: setting: ${setting.name} value: $value")
        val message = Message.obtain(null, -1)
        message.data.putString("spk_key", setting.spkKey)

        if (value != null) {
            message.data.putBoolean("value", value)
        }

        sendMessage(context, message)
    }

    /**
     * The listener runs later, when the reply arrives, and receives null if the reply holds no
     * Boolean under "value".
     */
    fun getGlobalBooleanSetting(context: Context, setting: Settings.GlobalBooleanSetting, listener: Function1<Boolean?, Unit>) {
        Log.d(TAG, "getGlobalBooleanSetting: setting: ${setting.name}")
        val message = Message.obtain(null, 1)
        val handler = BooleanResponseHandler(setting.name, listener)
        message.replyTo = Messenger(handler)
        message.data.putString("spk_key", setting.spkKey)

        sendMessage(context, message)
    }

    /**
     * Issues a write for LYRICS_NOTIFICATIONS with no value entry, and this is the only request
     * clear makes.
     */
    private fun enableLyricsNotifications(context: Context) {
        setGlobalBooleanSetting(context, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, null)
    }

    fun clear(context: Context) {
        Log.d(TAG, "clear: clear data requested")
        enableLyricsNotifications(context)
    }

    /**
     * Pins handlers to the main looper, so replies reach listeners on the main thread whatever
     * thread made the request.
     */
    abstract class MainThreadHandler : Handler(Looper.getMainLooper())

    class BooleanResponseHandler(private val key: String, private val listener: Function1<Boolean?, Unit>) : MainThreadHandler() {
        override fun handleMessage(msg: Message) {
            val data = msg.data
            val value = data["value"] as? Boolean
            Log.d(TAG, "BooleanResponseHandler key: $key value: $value")
            listener(value)
        }
    }

    /**
     * One instance per message: sendMessage starts the binding, and the message is sent only once
     * the connection yields a Messenger.
     */
    internal class SendMessageTask(context: Context, private val message: Message) : GlobalSettingsAccessService.SettingsServiceConnection(context) {
        override fun onMessengerReady(messenger: Messenger) {
            messenger.send(message)
        }
    }
}

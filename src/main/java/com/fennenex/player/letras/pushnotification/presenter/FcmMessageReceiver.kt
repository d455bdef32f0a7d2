package com.fennenex.player.letras.pushnotification.presenter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.PushNotification
import unnamed.PushTokenSync

class FcmMessageReceiver : FirebaseMessagingService() {

    interface MessageListener {
        fun onMessage(pushNotification: PushNotification)
    }

    companion object {
        private val TAG = FcmMessageReceiver::class.java.simpleName

        /**
         * Holds one listener at a time; a new call replaces it and null clears it.
         */
        private var listener: MessageListener? = null

        fun setListener(messageListener: MessageListener?) {
            listener = messageListener
        }
    }

    private suspend fun isSuggestionNotificationOn(): Boolean =
        Settings.getOnOffSettingAsync(this, Settings.OnOffSetting.SUGGESTION_NOTIFICATION)

    /**
     * Notifica o listener registrado, se houver
     * @param bundle Informações sobre a notificação
     */
    private fun notifyListener(bundle: Bundle) {
        val pushNotification = PushNotification(bundle)
        listener?.onMessage(pushNotification)
    }

    override fun handleIntent(intent: Intent) {
        // Only this action gets the setting check; any other intent goes straight to the
        // superclass.
        if (intent.action != "com.google.android.c2dm.intent.RECEIVE") {
            super.handleIntent(intent)
            return
        }
        // Blocks this worker thread, so handleIntent returns only after the push has been handled.
        runBlocking(Dispatchers.IO) {
            // When the setting is off, super.handleIntent is skipped and the push is only tracked as
            // NOT_ALLOWED.
            if (!isSuggestionNotificationOn()) {
                AnalyticsMgr.trackPushNotification(intent, AnalyticsMgrCommon.PushNotificationEvent.NOT_ALLOWED)
                return@runBlocking
            }
            // The listener gets the extras before super.handleIntent handles the intent.
            intent.extras?.let { notifyListener(it) }
            super.handleIntent(intent)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i(TAG, "onNewToken")
        PushTokenSync.sync(this, true)
    }
}

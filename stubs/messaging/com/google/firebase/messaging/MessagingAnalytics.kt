/*
 * Stand-in for Firebase Messaging's notification analytics (MessagingAnalytics): only the members the
 * app calls. Each notification event goes to Firebase Analytics under the names Firebase uses
 * (_no opened, _nd dismissed, _nr received) with the message id; nothing is sent anywhere.
 */
package com.google.firebase.messaging

import android.content.Intent
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object MessagingAnalytics {
    private const val MESSAGE_ID_KEY = "google.message_id"

    @JvmStatic
    fun logNotificationOpen(extras: Bundle) = log("_no", extras)

    @JvmStatic
    fun logNotificationDismiss(intent: Intent) = log("_nd", intent.extras)

    @JvmStatic
    fun logNotificationReceived(intent: Intent) = log("_nr", intent.extras)

    private fun log(eventName: String, extras: Bundle?) {
        val params = Bundle().apply { putString("_nmid", extras?.getString(MESSAGE_ID_KEY)) }
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(eventName, params)
    }
}

/*
 * Each value names one Firebase Messaging topic, and register puts the device in that topic and
 * removes it from the others.
 */
package com.fennenex.player.letras.pushnotification.presenter

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

enum class FirebaseAbTopic(val topicName: String) {
    A("AndroidTesteA"),
    B("AndroidTesteB"),
    C("AndroidTesteC");

    fun register(messaging: FirebaseMessaging) {
        messaging.subscribeToTopic(topicName)
        Log.d("FirebaseAbTopic", "registered in topic: $topicName")
        (values().filter { it != this }).forEach {
            messaging.unsubscribeFromTopic(it.topicName)
        }
    }
}

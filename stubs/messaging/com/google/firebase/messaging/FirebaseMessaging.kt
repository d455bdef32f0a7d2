/*
 * Stand-in for Firebase Cloud Messaging's client (Google's messaging servers can't be had here).
 * The registration token is made on this device once and kept in the app's preferences; a new token
 * is handed to the app's messaging service (action NEW_TOKEN), as the SDK does. Topic subscriptions
 * are kept in the same preferences, where the app reads them back through `topics`.
 */
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    private val prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)

    val token: Task<String>
        get() = Tasks.forResult(synchronized(this) {
            prefs.getString("token", null) ?: newToken().also { token ->
                prefs.edit().putString("token", token).apply()
                deliverNewToken(token)
            }
        })

    val topics: Set<String> get() = prefs.getStringSet("topics", emptySet())!!.toSet()

    fun subscribeToTopic(topic: String): Task<Void?> = updateTopics { it + topic }

    fun unsubscribeFromTopic(topic: String): Task<Void?> = updateTopics { it - topic }

    @Synchronized
    private fun updateTopics(change: (Set<String>) -> Set<String>): Task<Void?> {
        prefs.edit().putStringSet("topics", change(topics)).apply()
        return Tasks.forResult(null)
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "") + ":APA91b" +
        UUID.randomUUID().toString().replace("-", "")

    private fun deliverNewToken(token: String) {
        val intent = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setPackage(context.packageName)
        val service = context.packageManager.queryIntentServices(Intent(MESSAGING_EVENT).setPackage(context.packageName), 0)
            .firstOrNull()?.serviceInfo ?: return
        context.startService(intent.setClassName(service.packageName, service.name).putExtra("token", token))
    }

    companion object {
        const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

        @Volatile
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance ?: synchronized(this) {
            instance ?: FirebaseMessaging(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}

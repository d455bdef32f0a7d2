/*
 * Stand-in for Firebase Analytics (it needs a Firebase project and Google's servers, which can't be
 * had here): only the members the app calls. It keeps the events, user properties and user id it
 * is given in memory, where a test reads them back, logs each event, and sends nothing.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    val userProperties: MutableMap<String, String?> = linkedMapOf()
    var userId: String? = null
        private set

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
        Log.i("FirebaseAnalytics", "event $name $params")
    }

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    @Synchronized
    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val sharedInstance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = sharedInstance
    }
}

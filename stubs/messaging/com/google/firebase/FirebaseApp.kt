/*
 * Stand-in for the Firebase SDK's app object (no Firebase project or Google servers here): it only
 * holds the application context that the messaging and installations stand-ins work in. Set up by
 * FirebaseInitProvider at start, as the SDK does.
 */
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            instance ?: synchronized(this) {
                instance ?: FirebaseApp(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}

/*
 * Stand-in for Firebase Installations (its server can't be had here): the installation id (FID) is
 * made on this device once, kept in the app's preferences and returned from then on.
 */
package com.google.firebase.installations

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstallations private constructor(private val context: Context) {

    val id: Task<String>
        get() = Tasks.forResult(synchronized(this) {
            val prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
            prefs.getString("fid", null) ?: UUID.randomUUID().toString().replace("-", "").take(22)
                .also { prefs.edit().putString("fid", it).apply() }
        })

    companion object {
        @Volatile
        private var instance: FirebaseInstallations? = null

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance ?: synchronized(this) {
            instance ?: FirebaseInstallations(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}

// Minimal version written by part/account while the full file com/talmeto/utilccid/CCIDManager.kt
// (which needs the whole login chain: LoginCcidManager, AuthManager, GraphQLAPI and the Apollo
// operations) is not in the build; delete this file when that one comes in. Its members have the
// full file's forms; the account service never initializes here, as the full file behaves before
// LoginCcidManager reports back, so logins and user getters stay off.
package com.talmeto.utilccid

import android.content.Context

object CCIDManager {

    interface AnalyticsListener {
        fun onEvent(name: String)
        fun onScreen(name: String)
    }

    private var analyticsListener: AnalyticsListener? = null

    fun isInitialized(): Boolean = false

    fun initialize(context: Context) {}

    fun setAnalyticsListener(analyticsServiceListener: AnalyticsListener) {
        analyticsListener = analyticsServiceListener
    }

    fun removeAuthListener() {}

    // For FcmHandler (part/otherplayers): as the full file before the account service is initialized.
    suspend fun registerDevice(context: Context, regId: String, instanceId: String): Boolean = false
}

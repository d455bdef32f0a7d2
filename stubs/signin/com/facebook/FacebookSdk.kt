// Stand-in for the Facebook Android SDK (a sign-in service that can't be had here): the members the
// login code calls. No Facebook session ever exists: there is no current access token, a login
// ends cancelled, and Graph requests answer no data.
package com.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class AccessToken(val token: String) {
    companion object {
        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = null
    }
}

enum class HttpMethod { GET, POST, DELETE }

class GraphResponse(val jsonObject: JSONObject?)

class FacebookException(message: String) : RuntimeException(message)

interface FacebookCallback<T> {
    fun onSuccess(result: T)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}

/** A Graph API request; with no Facebook session it completes with an empty response. */
class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String?,
    var parameters: Bundle? = null,
    val httpMethod: HttpMethod? = null,
    private val callback: Callback? = null
) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(GraphResponse(null)) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback): GraphRequest =
            GraphRequest(accessToken, "me", null, HttpMethod.GET) { callback.onCompleted(null, it) }
    }
}

/** Watches the current access token; with no Facebook session the token never changes. */
abstract class AccessTokenTracker {
    var isTracking = false
        private set

    init {
        startTracking()
    }

    protected abstract fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?)

    fun startTracking() {
        isTracking = true
    }

    fun stopTracking() {
        isTracking = false
    }
}

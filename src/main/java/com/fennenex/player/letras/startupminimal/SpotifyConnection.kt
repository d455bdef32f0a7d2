// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// backend/spotify/SpotifyConnection.kt is not in the build; delete this file when that one comes in.
package com.fennenex.player.letras.backend.spotify

import android.content.Context

/** The Spotify connection; no Spotify SDK is in the build, so it never connects. */
class SpotifyConnection private constructor(context: Context) {
    private val appContext = context.applicationContext

    fun isConnected(): Boolean = false

    companion object {
        private var instance: SpotifyConnection? = null

        @JvmStatic @Synchronized fun getInstance(context: Context): SpotifyConnection =
            instance ?: SpotifyConnection(context).also { instance = it }

        fun isConnected(context: Context): Boolean = getInstance(context).isConnected()
    }
}

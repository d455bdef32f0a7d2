package unnamed

import android.content.Context
import android.content.Intent
import com.fennenex.player.letras.backend.spotify.SpotifyConnection

/** Hands the Spotify sign-in's answer to the connection; tells whether Spotify is now connected. */
class RequestSpotifyConnection {
    suspend operator fun invoke(context: Context, resultCode: Int, data: Intent?): Boolean? {
        val connection = SpotifyConnection.getInstance(context)
        connection.onActivityResult(SPOTIFY_LOGIN_REQUEST_CODE, resultCode, data)
        return connection.isConnected()
    }

    private companion object {
        const val SPOTIFY_LOGIN_REQUEST_CODE = 1512
    }
}

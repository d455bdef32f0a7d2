package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.spotify.SpotifyConnection

/** Disconnects Spotify and keeps it from reconnecting by itself; true once it is disconnected. */
class RequestSpotifyDisconnection {
    suspend operator fun invoke(context: Context): Boolean {
        val connection = SpotifyConnection.getInstance(context)
        connection.disconnect(true)
        return !connection.isConnected()
    }
}

package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.spotify.SpotifyConnection

/** Disconnects Spotify and keeps it from reconnecting by itself; true once it reports being disconnected. */
class RequestSpotifyDisconnection {
    suspend operator fun invoke(context: Context): Boolean =
        SpotifyConnection.getInstance(context).awaitDisconnected()
}

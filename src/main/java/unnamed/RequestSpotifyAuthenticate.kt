package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fennenex.player.letras.backend.spotify.SpotifyConnection

/** Starts the Spotify sign-in and connection from an onboarding screen. */
class RequestSpotifyAuthenticate {
    fun launch(context: Context, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val activity = context as? Activity ?: return
        SpotifyConnection.getInstance(context).connectFromActivity(activity, true)
    }
}

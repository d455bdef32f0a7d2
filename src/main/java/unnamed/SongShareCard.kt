package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import coil.ImageLoader
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.colors.CompoundColor

/**
 * The Instagram-stories card of a song: song name, artist name and the artist's round thumbnail
 * (fetched by artist DNS when the image or colour is missing, as for [ArtistStoryCard]).
 */
class SongShareCard(
    imageLoader: ImageLoader,
    songName: String,
    artistImage: String?,
    color: CompoundColor?,
    artistName: String,
    artistDns: String,
    text: String?
) : ArtistStoryCard(imageLoader, songName, artistImage, color, artistName, artistDns, text) {

    override fun createView(activity: Activity): View {
        return super.createView(activity).apply {
            // A song card carries no lyrics excerpt.
            findViewById<TextView>(R.id.lyrics).visibility = View.GONE
        }
    }
}

/*
 * Builds an artist's story card by inflating the playlist card layout. It puts the name in the
 * title, hides the subtitle and loads the photo into the image view. The constructor passes
 * artistName to the base class in two argument positions.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.colors.CompoundColor

/**
 * The Instagram-stories card of an artist: name and photo. The photo/colour are fetched by DNS
 * when missing (see [ArtistStoryCard.checkEnabled]).
 */
class ArtistShareCard(
    imageLoader: ImageLoader,
    artistName: String,
    artistDns: String,
    artistImage: String?,
    color: CompoundColor?,
    text: String?
) : ArtistStoryCard(imageLoader, artistName, artistImage, color, artistName, artistDns, text) {

    override fun createView(activity: Activity): View {
        return View.inflate(activity.applicationContext, R.layout.instagram_stories_playlist_view, null).apply {
            findViewById<TextView>(R.id.playlistTitle).text = name
            // An artist card has no subtitle, so the view is removed from layout instead of left
            // blank.
            findViewById<TextView>(R.id.playlistSubtitle).visibility = View.GONE
            loadThumbnail(activity, findViewById<ImageView>(R.id.playlistImage))
        }
    }
}

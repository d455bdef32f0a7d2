/*
 * Builds an album's share card by inflating the playlist-stories layout, filling in the album and
 * artist names and loading the cover through Coil. checkEnabled only reports whether there is a
 * name to show. createView blocks its thread until the cover request finishes, because the image
 * is fetched before the view is returned.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader
import coil.executeBlocking
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.colors.CompoundColor

/**
 * The Instagram-stories card of an album: album name, artist name and cover. [url] is the
 * discography slug (empty for local/Spotify albums).
 */
class AlbumShareCard(
    private val imageLoader: ImageLoader,
    name: String,
    dns: String,
    val url: String,
    image: String?,
    color: CompoundColor?,
    val artistName: String,
    text: String?
) : NamedItem(name, dns, image, color, text) {

    /** Everything the card shows came with the intent; a missing cover shows the placeholder. */
    override fun checkEnabled(callback: ((Boolean) -> Unit)?) {
        // A blank or empty name disables the card; no other field is checked.
        callback?.invoke(name.isNotBlank())
    }

    override fun createView(activity: Activity): View {
        return View.inflate(activity.applicationContext, R.layout.instagram_stories_playlist_view, null).apply {
            findViewById<TextView>(R.id.playlistTitle).text = name
            findViewById<TextView>(R.id.playlistSubtitle).text = artistName
            loadCover(activity, findViewById(R.id.playlistImage))
        }
    }

    private fun loadCover(context: Context, imageView: ImageView) {
        val size = context.resources.getDimensionPixelSize(R.dimen.instagram_stories_playlist_view_width)
        val radius = context.resources.getDimensionPixelSize(R.dimen.instagram_stories_playlist_view_corner_radius)
        // A null or blank image URL skips the request and shows the placeholder at once.
        if (image.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.ic_stories_placeholder_playlist)
            return
        }
        // Requests the cover at size×size pixels with corners rounded by the radius dimension; a
        // failed load yields the placeholder as its error drawable.
        val request = ImageRequest.Builder(context).data(image)
            .error(R.drawable.ic_stories_placeholder_playlist)
            .transformations(RoundedCornersTransformation(radius.toFloat()))
            .size(size, size).build()
        // An exception from the blocking load is only logged, and the image view keeps whatever it
        // had after inflation.
        try {
            imageView.setImageDrawable(imageLoader.executeBlocking(request).drawable)
        } catch (e: Exception) {
            Log.e("AlbumShareCard", e.toString())
        }
    }
}

/*
 * Holds one playlist entry for a stories-style share view and makes sure it has an image and color
 * before use. checkEnabled reports through its callback whether the entry is usable; when the
 * image or color is missing it fetches the playlist and fills them in. createView inflates the
 * layout, fills title and subtitle, and calls loadImage, which loads the image synchronously into
 * the ImageView. The image and color fields set by checkEnabled are the ones createView and
 * loadImage later read.
 */
package unnamed

import coil.transform.RoundedCornersTransformation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.api.LocalizedApi
import com.fennenex.player.letras.backend.utils.colors.CompoundColor
import coil.ImageLoader
import coil.request.ImageRequest as ImageLoadRequest
import coil.executeBlocking

public class PlaylistStoriesView(
    private val imageLoader: ImageLoader,
    public var id: String,
    title: String,
    public var subtitle: String,
    image: String?,
    color: CompoundColor?,
    text: String?
) : NamedItem(title, "", image, color, text) {

    public companion object {
        private var TAG = PlaylistStoriesView::class.java.simpleName
    }

    override fun checkEnabled(callback: ((Boolean) -> Unit)?) {
        // Both values already present means no network call is needed, and the callback fires at
        // once on the calling thread.
        if (color != null && !image.isNullOrBlank()) {
            callback?.invoke(true)
            return
        }

        LocalizedApi.getInstanceAsync(AppContextHolder.appContext) {
            val response = try {
                // execute() is a synchronous call, made inside the async instance callback.
                it.getPlaylist(id).execute()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                callback?.invoke(false)
                return@getInstanceAsync
            }

            // A null response passes this check and is then caught by the null playlist check
            // below.
            if (response != null && !response.isSuccessful()) {
                callback?.invoke(false)
                return@getInstanceAsync
            }

            val playlist = response?.body()?.playlist
            if (playlist == null) {
                callback?.invoke(false)
                return@getInstanceAsync
            }

            // The image is overwritten even when the fetched one is null, and the callback still
            // reports true.
            image = playlist.image
            playlist.color?.let { color ->
                if (color.isNotEmpty()) {
                    this@PlaylistStoriesView.color =
                        CompoundColorPalette.get(Color.parseColor(playlist.color))
                }
            }

            callback?.invoke(true)
        }
    }

    override fun createView(activity: Activity): View {
        // The application context is used for inflating, while loadImage still gets the activity
        // for resources and the image request.
        return View.inflate(
            activity.applicationContext,
            R.layout.instagram_stories_playlist_view,
            null
        ).apply {
            findViewById<TextView>(R.id.playlistTitle).text = name
            findViewById<TextView>(R.id.playlistSubtitle).text = subtitle
            loadImage(activity, findViewById<ImageView>(R.id.playlistImage))
        }
    }

    fun loadImage(context: Context, imageView: ImageView) {
        // With no image, the ImageView keeps whatever it already shows.
        if (image.isNullOrBlank()) {
            return
        }

        val imgWidth =
            context.resources.getDimensionPixelSize(R.dimen.instagram_stories_playlist_view_width)
        val imgHeight =
            context.resources.getDimensionPixelSize(R.dimen.instagram_stories_playlist_view_height)
        val radius =
            context.resources.getDimensionPixelSize(R.dimen.instagram_stories_playlist_view_corner_radius)

        val request =
            ImageLoadRequest.Builder(context).data(image).placeholder(R.drawable.ic_stories_placeholder_playlist)
                .error(R.drawable.ic_stories_placeholder_playlist).transformations(RoundedCornersTransformation(radius.toFloat()))
                .size(imgWidth, imgHeight).build()

        try {
            // executeBlocking holds the calling thread until the image is loaded or fails.
            val result = imageLoader.executeBlocking(request)
            imageView.setImageDrawable(result.drawable)
        } catch (e: Exception) {
            // On failure only a log line is written, and the ImageView is left as it was.
            Log.e(TAG, e.toString())
        }
    }
}

/*
 * Shows a song-lyrics card with the artist's details as an inflated view. checkEnabled reports
 * through its callback whether the card can be used. It fetches the artist record only when the
 * image or color is missing, and stores the thumbnail URL and palette color in the inherited image
 * and color fields. createView reads those fields, so calling it before checkEnabled has reported
 * true can leave the thumbnail hidden. The thumbnail loads synchronously through Coil and blocks
 * the calling thread.
 */
package unnamed

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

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
import coil.executeBlocking

open class ArtistStoryCard(private val imageLoader: ImageLoader, name: String, image: String?, color: CompoundColor?, protected var artistName: String, artistDns: String, text: String?): NamedItem(name, artistDns, image, color, text) {
    companion object {
        var TAG = ArtistStoryCard::class.java.simpleName
    }

    override fun checkEnabled(callback: ((Boolean) -> Unit)?) {
        // Without a DNS there is nothing to look up: the card is made with what is known.
        if (dns.isBlank()) {
            callback?.invoke(true)
            return
        }
        // When the color check passes and a non-blank image is already set, no lookup is made and
        // the card is usable at once.
        if (color.isNotNull() && !image.isNullOrBlank()) {
            callback?.invoke(true)
            return
        }
        // Each failure path below reports false and leaves image and color unchanged: a thrown
        // exception, a null or unsuccessful response, or a missing artist.
        LocalizedApi.getInstanceAsync(AppContextHolder.appContext) { db ->
            val response = try {
                db.getArtist(dns).execute()
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                callback?.invoke(false)
                return@getInstanceAsync
            }
            if (response == null || !response.isSuccessful) {
                callback?.invoke(false)
                return@getInstanceAsync
            }

            val artist = response.body()?.artist
            if (artist == null) {
                callback?.invoke(false)
                return@getInstanceAsync
            }

            // On success image is always replaced by the thumbnail URL. color is replaced only
            // when the response carries a non-empty color string, which is parsed to an int and
            // mapped through CompoundColorPalette.get.
            image = artist.image.thumb
            if (!artist.image.color.isNullOrEmpty()) {
                color = CompoundColorPalette.get(Color.parseColor(artist.image.color))
            }

            callback?.invoke(true)
        }
    }

    override fun createView(activity: Activity): View {
        // Inflated with the application context and no parent; the three text views take name,
        // artistName and text directly.
        val v = View.inflate(activity.applicationContext, R.layout.instagram_stories_lyrics_view, null)
        v.findViewById<TextView>(R.id.songName).text = name
        v.findViewById<TextView>(R.id.artistName).text = artistName
        v.findViewById<TextView>(R.id.lyrics).text = text

        val artistImage = v.findViewById<View>(R.id.artistImage) as ImageView
        loadThumbnail(activity, artistImage)

        return v
    }

    fun loadThumbnail(context: Context, artistImage: ImageView) {
        // A null or blank image hides the view instead of sending a request.
        if (image.isNullOrBlank()) {
            artistImage.visibility = View.GONE
            return
        }

        val thumbnailSize = context.resources.getDimensionPixelSize(R.dimen.instagram_stories_lyrics_view_thumb_size)
        // The request is square at the thumb-size dimension in pixels and circle-cropped, so the
        // drawable already fits the round slot.
        val req = ImageRequest.Builder(context)
            .data(image)
            .transformations(CircleCropTransformation())
            .size(thumbnailSize, thumbnailSize)
            .build()

        try {
            // executeBlocking waits for the result on the current thread. An ErrorResult or a
            // thrown exception hides the view and logs; a successful result supplies the drawable.
            val result = imageLoader.executeBlocking(req)
            if (result is ErrorResult) {
                artistImage.visibility = View.GONE
                Log.e(TAG, result.throwable.toString())
            } else {
                artistImage.setImageDrawable(result.drawable)
            }
        } catch (e: Exception) {
            artistImage.visibility = View.GONE
            Log.e(TAG, e.toString())
        }
    }
}

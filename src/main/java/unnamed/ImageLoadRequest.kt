/*
 * Loads an image from a URL, which may be null, into a view through a Coil ImageLoader. A tinted
 * progress spinner shows until the result arrives. load builds the spinner first and passes it
 * into the request. The request then runs asynchronously, and its outcome is reported to the
 * listener.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as ProgressDrawable
import coil.ImageLoader
import coil.request.ImageRequest

class ImageLoadRequest(
    private val context: Context,
    private val resources: Resources,
    private val imageUrl: String?,
    private val imageView: AppCompatImageView,
    private val imageLoadingListener: ImageLoadingListener,
    private val imageLoader: ImageLoader
) {
    fun load() {
        loadImage(createPlaceholder())
    }

    private fun createPlaceholder(): ProgressDrawable {
        return ProgressDrawable(context).apply {
            setColorSchemeColors(ProgressColors.primary, ProgressColors.secondary, ProgressColors.tertiary)
            // Dimension resources are truncated to whole pixels and then converted to floats for
            // the drawable setters.
            val strokeWidth = resources.getDimensionPixelOffset(ProgressDimens.strokeWidth)
            val centerRadius = resources.getDimensionPixelOffset(ProgressDimens.centerRadius)
            setStrokeWidth(strokeWidth.toFloat())
            setCenterRadius(centerRadius.toFloat())
        }
    }

    private fun loadImage(placeholder: Drawable) {
        // Success and error are forwarded without the request or result objects. The error
        // callback receives the original URL, which may be null. The crossfade applies when the
        // loaded image replaces the placeholder in the view.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .placeholder(placeholder)
            .listener(
                onSuccess = { _, _ -> imageLoadingListener.onSuccess() },
                onError = { _, _ -> imageLoadingListener.onError(imageUrl) },
            )
            .crossfade(true)
            .target(imageView)
            .build()

        imageLoader.enqueue(imageRequest)
    }

    /**
     * Implementations are called from the request's listener, once per finished request with
     * either outcome.
     */
    interface ImageLoadingListener {
        fun onSuccess()
        fun onError(imageUrl: String?)
    }
}

package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import coil.ImageLoader

/**
 * Loads imageUrl into imageView with a progress placeholder and reports success or failure to
 * imageLoadingListener.
 */
internal class ImageLoadRequest(
    private val context: Context,
    private val resources: Resources,
    private val imageUrl: String?,
    private val imageView: AppCompatImageView,
    private val imageLoadingListener: ImageLoadingListener,
    private val imageLoader: ImageLoader
) {
    fun load() {
        // Each load builds its own placeholder drawable.
        loadImage(createPlaceholder())
    }

    private fun createPlaceholder(): ProgressDrawable {
        return ProgressDrawable(context).apply {
            setColorSchemeColors(ProgressColors.primary, ProgressColors.secondary, ProgressColors.tertiary)
            // getDimensionPixelOffset truncates these dimensions to whole pixels.
            val strokeWidth = resources.getDimensionPixelOffset(ProgressDimens.strokeWidth)
            val centerRadius = resources.getDimensionPixelOffset(ProgressDimens.centerRadius)
            setStrokeWidth(strokeWidth)
            setCenterRadius(centerRadius)
        }
    }

    private fun loadImage(placeholder: Drawable) {
        val imageRequest = ImageRequest.ImageRequestBuilder(context)
            .url(imageUrl)
            .placeholder(placeholder)
            .listener(object : ImageRequest.RequestListener {
                // Start and cancel are ignored, so a cancelled load reports neither success nor
                // error.
                override fun onStart(request: ImageRequest) = Unit

                override fun onCancel(request: ImageRequest) = Unit

                override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                    imageLoadingListener.onSuccess()
                }

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    // The url is passed back, possibly null, so the listener can tell which image
                    // failed.
                    imageLoadingListener.onError(imageUrl)
                }
            })
            .crossfade(true)
            .target(imageView)
            .build()

        imageLoader.execute(imageRequest)
    }

    interface ImageLoadingListener {
        fun onSuccess()
        fun onError(imageUrl: String?)
    }
}

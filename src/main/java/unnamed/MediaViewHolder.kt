/*
 * Shows one image item in the exercise list, sized to the list width while keeping the image's
 * aspect ratio. create inflates the item layout. bind then sets the description, resizes the
 * image, applies a placeholder background and starts loading. On failure, the holder's single
 * callback shows the retry views and an error background, and makes the whole item clickable to
 * reload with the last request. On success it hides the retry views and removes that click
 * listener.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talmeto.cursosacademy.exercises.recyclerview.models.ExerciseAdapterData
import coil.ImageLoader

internal class MediaViewHolder(itemView: View) : BaseExerciseViewHolder(itemView) {
    val illustration: AppCompatImageView
    private val retryLabel: AppCompatTextView
    private val retryIcon: AppCompatImageView
    private val imageCallback: ImageLoadRequest.ImageLoadingListener
    /**
     * Assigned by loadImage during bind. The retry click reads it, which is only possible after
     * onError, so a load has already set it.
     */
    lateinit var imageLoaderExercise: ImageLoadRequest

    /** Represents a view factory for creating [MediaViewHolder] instances.  */
    companion object Factory {
        /**
         * Instantiates a [MediaViewHolder].
         *
         * @param parent The view group the item view is inflated for.
         * @return Created view holder.
         */
        fun create(parent: ViewGroup): MediaViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val itemView = inflater.inflate(Layouts.mediaItem, parent, false)
            return MediaViewHolder(itemView)
        }

        /** Binds data to the view holder instance.  */
        fun bind(
            holder: MediaViewHolder,
            item: ExerciseAdapterData.Media,
            parentWidth: Int?,
            imageLoader: ImageLoader
        ) {
            holder.illustration.contentDescription = item.altText

            // A null width becomes 0, which resizeIllustration then replaces with the screen
            // width.
            holder.resizeIllustration(item.width, item.height, parentWidth ?: 0)
            // Applied before the load starts, so the view has a background while the image is
            // fetched.
            holder.applyPlaceholderBackground()

            holder.loadImage(imageUrl = item.url, imageLoader = imageLoader)
        }
    }

    init {
        illustration = itemView.findViewById(Ids.illustration)
        retryLabel = itemView.findViewById(Ids.connectionRetryLabel)

        retryIcon = itemView.findViewById<AppCompatImageView>(Ids.retryIcon)

        // One callback per holder, reused for every item later bound to it.
        imageCallback = ExerciseImageCallback(itemView, this)
    }

    private fun setRetryVisibility(visibility: Int) {
        retryLabel.setVisibility(visibility)
        retryIcon.setVisibility(visibility)
    }

    private fun createLayoutParams(
        imageWidth: Int,
        imageHeight: Int,
        parentWidth: Int,
    ): ViewGroup.LayoutParams {
        // Any zero dimension falls back to full width with a fixed 300-pixel height, which also
        // avoids dividing by a zero image width.
        if (imageWidth == 0 || imageHeight == 0 || parentWidth == 0) {
            return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
        }

        // Scales the height by the factor that fits the image width to the parent; for example, a
        // 1080 parent and a 540x400 image give ratio 2.0 and height 800.
        val ratio = parentWidth.toDouble() / imageWidth
        val actualHeight = (imageHeight * ratio).toInt()

        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actualHeight)
    }

    private fun loadImage(imageUrl: String, imageLoader: ImageLoader) {
        imageLoaderExercise =
            ImageLoadRequest(
                context = itemView.context,
                resources = itemView.resources,
                imageUrl = imageUrl,
                imageView = illustration,
                imageLoadingListener = imageCallback,
                imageLoader = imageLoader
            )

        imageLoaderExercise.load()
    }

    private fun resizeIllustration(imageWidth: Int, imageHeight: Int, recyclerViewWidth: Int) {
        // A width of 0 means unknown here, so the system display width is used instead.
        val layoutParams: ViewGroup.LayoutParams =
            createLayoutParams(
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                parentWidth = if (recyclerViewWidth == 0) Resources.getSystem().displayMetrics.widthPixels else recyclerViewWidth
            )

        // Copies only width and height into the view's existing params from inflation; the newly
        // created params object is then dropped.
        illustration.layoutParams.width = layoutParams.width
        illustration.layoutParams.height = layoutParams.height
    }

    private fun applyPlaceholderBackground() {
        val colorRes: Int = Colors.placeholderBackground
        val colorInt: Int = ContextColors.getColor(itemView.context, colorRes)

        illustration.setBackgroundColor(colorInt)
    }

    private class ExerciseImageCallback(
        private val itemView: View,
        private val holder: MediaViewHolder
    ) : ImageLoadRequest.ImageLoadingListener {
        override fun onSuccess() {
            val context = itemView.context

            holder.setRetryVisibility(View.GONE)

            itemView.setBackgroundColor(ContextColors.getColor(context, Colors.loadedBackground))
            // Clears any retry listener left by an earlier error, so a loaded item no longer
            // reloads when clicked.
            itemView.setOnClickListener(null)

            holder.illustration.isClickable = false
            holder.illustration.isFocusable = false
        }

        override fun onError(errorResource: String?) {
            val context = itemView.context

            holder.setRetryVisibility(View.VISIBLE)

            itemView.setBackgroundColor(ContextColors.getColor(context, Colors.errorBackground))
            // Each error replaces the listener. Clicking reloads with the request currently held
            // by the holder.
            itemView.setOnClickListener { onRetryClicked(holder, it) }
        }

        /** Called when the user clicks the item view to retry loading the image.  */
        private fun onRetryClicked(holder: MediaViewHolder, v: View) {
            // Reuses the last request, so the same URL, view and callback are tried again.
            holder.imageLoaderExercise.load()
        }
    }
}

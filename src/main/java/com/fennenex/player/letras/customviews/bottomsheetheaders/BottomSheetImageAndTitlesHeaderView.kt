/*
 * Builds a bottom sheet header whose inflated layout holds a background view, an image, a title
 * and a subtitle. getContentView inflates and binds the lateinit views, so every other member
 * works only after it has run. loadImage sets the background ratio, colour and image padding, then
 * picks a Coil transformation from ImageFormat and enqueues an asynchronous request. The title and
 * subtitle pass straight through to their text views, and the subtitle can be collapsed
 * separately.
 */
package com.fennenex.player.letras.customviews.bottomsheetheaders

import coil.transform.CircleCropTransformation

import coil.transform.RoundedCornersTransformation

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import unnamed.BottomSheetLayout
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.Transformation as ImageTransformation

class BottomSheetImageAndTitlesHeaderView(context: Context): BottomSheetLayout(context) {
    enum class ImageFormat {
        RAW, CIRCULAR, ROUNDED_CORNERS
    }

    /**
     * The ratio is a ConstraintLayout dimensionRatio string, and both entries use 1:1. A
     * backgroundRes of 0 means no drawable.
     */
    enum class ImageBackgroundSizeRatio(val ratio: String, @DrawableRes val backgroundRes: Int) {
        SQUARE("w,1:1", 0),
        ROUNDED_CORNERS_SQUARE("w,1:1", R.drawable.rectangle_with_4dp_radius)
    }

    private lateinit var imageBackgroundView: View
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView

    override fun getContentView(): View {
        // Inflated with a null root, so the view is not attached here. Whoever calls this attaches
        // the returned view.
        return View.inflate(context, R.layout.bottom_sheet_image_and_titles_header_container, null).also {
            imageBackgroundView = it.findViewById(R.id.image_background_view)
            imageView = it.findViewById(R.id.image_view)
            titleView = it.findViewById(R.id.title_view)
            subtitleView = it.findViewById(R.id.subtitle_view)
        }
    }

    fun loadImage(imageLoader: ImageLoader,
                  imageUrl: String?,
                  @DrawableRes placeholder: Int,
                  format: ImageFormat,
                  backgroundSizeRatio: ImageBackgroundSizeRatio,
                  backgroundColor: Int,
                  imagePadding: Int
    ) {
        // Update background properties
        (imageBackgroundView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = backgroundSizeRatio.ratio

        // For SQUARE, resource 0 clears the background, so background becomes null and the elvis
        // branch paints a plain colour. For ROUNDED_CORNERS_SQUARE, the drawable is kept and
        // tinted with MULTIPLY, so its rounded shape stays.
        imageBackgroundView.setBackgroundResource(backgroundSizeRatio.backgroundRes)
        imageBackgroundView.background?.apply {
            setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY)
        } ?: imageBackgroundView.setBackgroundColor(backgroundColor)

        // Update image properties and load it
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)

        // RAW gives no transformation. The rounded-corner radius comes from a dimension resource
        // in pixels.
        val imageTransformation: ImageTransformation? = when (format) {
            ImageFormat.RAW -> null
            ImageFormat.CIRCULAR -> CircleCropTransformation()
            ImageFormat.ROUNDED_CORNERS -> RoundedCornersTransformation(
                    context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_header_view_image_corner_radius).toFloat()
            )
        }

        // The two builders differ only in transformations. A null transformation, which happens
        // for RAW, takes the second builder.
        val request = imageTransformation?.let {
                ImageRequest.Builder(context)
                        .data(imageUrl)
                        .placeholder(placeholder)
                        .transformations(it)
                        .target(imageView)
                        .build()
            } ?: ImageRequest.Builder(context)
                .data(imageUrl)
                .placeholder(placeholder)
                .target(imageView)
                .build()

        // enqueue returns at once. The placeholder shows until Coil finishes loading imageUrl into
        // imageView.
        imageLoader.enqueue(request)
    }

    /**
     * The getter falls back to an empty string if the view's text is null.
     */
    var title: CharSequence
        get() = titleView.text ?: ""
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence
        get() = subtitleView.text ?: ""
        set(value) {
            subtitleView.text = value
        }

    /**
     * GONE also frees the space the subtitle took in the layout, unlike INVISIBLE.
     */
    fun setSubtitleVisible(visible: Boolean) {
        subtitleView.visibility = if (visible)
            View.VISIBLE
        else
            View.GONE
    }
}

/*
 * Shows a placeholder image view, which carries an icon, a background and an optional circle or
 * rounded-rectangle shape, next to a second image view that receives images loaded through Coil.
 * Construction inflates both child views and then reads layout attributes into them, so later
 * calls rely on those lateinit views already existing. The last URL or bitmap given to a load
 * method is remembered, so reloadImage, which also runs whenever cornerRadius changes, can rebuild
 * the placeholder shape and load the same image again. The placeholder shape, when set, also
 * selects the transformation applied to loaded images.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings

import coil.transform.CircleCropTransformation
import unnamed.ContextColors
import coil.transform.RoundedCornersTransformation
import unnamed.DrawableHelper
import android.widget.FrameLayout
import coil.request.ImageRequest as ImageLoadRequest
import coil.ImageLoader
import coil.transform.Transformation as ImageTransformation
import unnamed.StyleableAttributes
import unnamed.SuperUserSettings
import unnamed.isValidUrl

class ImageContainerView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    private lateinit var placeholderView: AppCompatImageView
    private lateinit var imageView: AppCompatImageView

    // The app's image loader unless a caller hands another.
    var imageLoader: ImageLoader = coil.Coil.imageLoader(context)

    /**
     * At most one of imageUrl and imageBitmap is set by the load methods, since each one clears
     * the other; reloadImage checks the URL first.
     */
    private var imageUrl: String? = null
    private var imageBitmap: Bitmap? = null

    /**
     * Handle of the most recent enqueued load; clear disposes it, while a new load only overwrites
     * the reference.
     */
    private var pendingRequest: coil.request.Disposable? = null

    /**
     * A change triggers reloadImage, which rebuilds the placeholder shape with the new radius and
     * reloads the image so the default rounded-corner transformation matches; assigning the same
     * value does nothing.
     */
    var cornerRadius: Int = 0
        set(value) {
            if (value != field) {
                field = value

                reloadImage()
            }
        }

    enum class BackgroundShape {
        CIRCLE,
        RECTANGLE
    }

    /**
     * Null when the placeholder holds a custom drawable, or nothing, instead of a shape built by
     * setPlaceholderBackgroundShape; setPlaceholderBackground resets it to null.
     */
    private var placeholderBackgroundShape: BackgroundShape? = null

    /**
     * Passed to Coil's crossfade as milliseconds; applyAttributes overwrites it from a resource,
     * so any value set before that is lost.
     */
    var crossFadeDuration: Int = 0

    init {
        initView(context, attrs, 0)
    }

    /**
     * The transformation follows the placeholder shape, and there is none when no shape is set.
     * The radius is applied as pixels, the same as the placeholder shape.
     */
    private fun getDefaultTransformation(): ImageTransformation? {
        // For example, RECTANGLE with cornerRadius 12 gives RoundedCornersTransformation(12f) on
        // all four corners, while CIRCLE ignores the radius.
        placeholderBackgroundShape?.let { backgroundShape ->
            return when (backgroundShape) {
                BackgroundShape.CIRCLE -> CircleCropTransformation()
                BackgroundShape.RECTANGLE -> {
                    val cornerRadiusPx = cornerRadius.toFloat()
                    RoundedCornersTransformation(cornerRadiusPx)
                }
            }
        }

        return null
    }

    /**
     * Forgetting both sources means reloadImage loads nothing until the next load call; only the
     * image view is blanked, and the placeholder keeps its icon and background.
     */
    fun clear() {
        imageUrl = null
        imageBitmap = null

        pendingRequest?.dispose()
        pendingRequest = null

        imageView.setImageBitmap(null)
    }

    /**
     * Reports the placeholder's background rather than this layout's own, matching setBackground,
     * which also forwards to the placeholder.
     */
    override fun getBackground(): Drawable? {
        return placeholderView.background
    }

    /**
     * Must run before any other member touches placeholderView or imageView, because
     * applyAttributes and every setter dereference them.
     */
    fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.image_container_view, this)

        placeholderView = findViewById(R.id.letras_placeholder_image_view)
        imageView = findViewById(R.id.letras_image_view)

        applyAttributes(attrs, defStyleAttr)
    }

    fun reloadImage() {
        // Rebuilding from the stored shape picks up the current cornerRadius; with a null shape
        // this clears the placeholder background instead.
        setPlaceholderBackgroundShape(placeholderBackgroundShape)

        imageUrl?.let { url ->
            loadUrl(url)
        } ?: imageBitmap?.let { bitmap ->
            loadBitmap(bitmap)
        }
    }

    /**
     * The bitmap is stored before the settings check, so a later reloadImage retries it even if
     * this call is skipped.
     */
    fun loadBitmap(bitmap: Bitmap, transformation: ImageTransformation? = null) {
        imageUrl = null
        imageBitmap = bitmap

        // While images are disabled nothing is enqueued and the image view keeps whatever it
        // showed before.
        if (SuperUserSettings.areLetrasImagesDisabled()) {
            Log.i(TAG, "Ignoring request to set image from URL since Setting.isSuperUserLetrasImagesDisabled is true")
            return
        }

        // An explicit transformation applies to this request only; a later reloadImage falls back
        // to the default from the placeholder shape.
        val imageTransformation = transformation ?: getDefaultTransformation()

        ImageLoadRequest.Builder(context)
                .data(bitmap)
                .target(imageView)
                .crossfade(crossFadeDuration)
                .let { imageRequestBuilder ->
                    if (imageTransformation != null) {
                        imageRequestBuilder.transformations(imageTransformation)
                    } else {
                        imageRequestBuilder
                    }
                }
                .build()
                .let { imageRequest -> pendingRequest = imageLoader.enqueue(imageRequest) }
    }

    /**
     * A null url still clears the stored bitmap but enqueues nothing, leaving the image view
     * unchanged.
     */
    fun loadUrl(url: String?, transformation: ImageTransformation? = null) {
        imageUrl = url
        imageBitmap = null

        if (SuperUserSettings.areLetrasImagesDisabled()) {
            Log.i(TAG, "Ignoring request to set image from URL since Setting.isSuperUserLetrasImagesDisabled is true")
            return
        }

        val imageTransformation = transformation ?: getDefaultTransformation()

        url?.let { nonOptionalUrl ->
            // anything that is not a valid URL is loaded as a local file path
            (if (nonOptionalUrl.isValidUrl()) {
                ImageLoadRequest.Builder(context).data(nonOptionalUrl)
            } else {
                // Drawable.createFromPath decodes the file synchronously on the calling thread
                // before the request is built, so Coil receives a Drawable rather than a path.
                ImageLoadRequest.Builder(context).data(Drawable.createFromPath(nonOptionalUrl))
            })
                    .target(imageView)
                    .crossfade(crossFadeDuration)
                    .let { basicImageRequestBuilder ->
                        if (imageTransformation != null) {
                            basicImageRequestBuilder.transformations(imageTransformation)
                        } else {
                            basicImageRequestBuilder
                        }
                    }
                    .build()
                    .let { imageRequest -> pendingRequest = imageLoader.enqueue(imageRequest) }
        }
    }

    /**
     * Reads framework attributes and then the custom styleable into locals, and only afterwards
     * pushes them into the views in a fixed order, so later steps can override earlier ones.
     */
    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        val defaultTransparentColor = ContextColors.getColor(context, R.color.transparent)

        // read framework layout properties
        val frameworkAttributes = arrayOf(
            android.R.attr.background,
            android.R.attr.src,
            android.R.attr.scaleType,
        ).toIntArray()

        var imageViewBackgroundDrawable: Drawable? = null
        var imageViewImageDrawable: Drawable? = null
        var imageViewScaleType: ImageView.ScaleType

        var placeholderCornerRadius: Int
        var placeholderIcon: Drawable? = null
        var placeholderIconColor: Int? = null
        var placeholderBackground: Drawable? = null
        var placeholderBackgroundShape: BackgroundShape? = null
        var imageViewBackgroundTintList: Int? = null
        var imageViewBackgroundAlpha: Float? = null

        context.obtainStyledAttributes(
            attrs,
            frameworkAttributes,
            defStyleAttr,
            defStyleRes,
        )
            .apply {
                try {
                    imageViewBackgroundDrawable =
                        getDrawable(frameworkAttributes.indexOf(android.R.attr.background))
                    imageViewImageDrawable =
                        getDrawable(frameworkAttributes.indexOf(android.R.attr.src))

                    // read the enum ordinal then resolve to the enum value since the xml enum is the enum ordinal
                    val scaleOrdinal = getInt(
                        frameworkAttributes.indexOf(android.R.attr.scaleType),
                        ImageView.ScaleType.FIT_CENTER.ordinal
                    )
                    // When the attribute is absent the FIT_CENTER ordinal is read back and
                    // resolves to FIT_CENTER.
                    imageViewScaleType = ImageView.ScaleType.values()[scaleOrdinal]
                } finally {
                    // Recycling in finally releases the TypedArray even if a read throws.
                    recycle()
                }
            }

        context.obtainStyledAttributes(
            attrs,
            StyleableAttributes.imageContainerView,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // corner radius
                placeholderCornerRadius = if (hasValue(0)) {
                    getDimensionPixelSize(0, 0)
                } else {
                    context.resources.getDimensionPixelSize(R.dimen.placeholder_small_corner_radius)
                }

                // placeholder icon
                placeholderIcon = getDrawable(5)

                // placeholder icon color
                placeholderIconColor =
                    if (hasValue(6)) {
                        // Leaving the color null when the attribute is absent keeps the icon
                        // untinted instead of tinting it transparent.
                        getColor(6, defaultTransparentColor)
                    } else {
                        null
                    }

                // the placeholder background attribute takes precedence over "background"
                placeholderBackground =
                    getDrawable(1)
                        ?: imageViewBackgroundDrawable

                // the shape is used when it is defined or when there is no placeholder background,
                // rectangle being the default
                placeholderBackgroundShape =
                    if (hasValue(4) ||
                        (placeholderBackground == null)
                    ) {
                        // For example, with no background and no shape attribute this yields
                        // RECTANGLE; a background without a shape attribute yields null, so the
                        // drawable is kept as it is.
                        BackgroundShape.values()[getInteger(
                            4,
                            BackgroundShape.RECTANGLE.ordinal
                        )]
                    } else {
                        null
                    }

                // placeholder background color
                imageViewBackgroundTintList =
                    if (hasValue(3)) {
                        getColor(
                            3,
                            defaultTransparentColor
                        )
                    } else {
                        null
                    }

                // placeholder background alpha
                imageViewBackgroundAlpha =
                    if (hasValue(2)) {
                        // Read as a fraction; setPlaceholderBackgroundAlpha scales it to the 0 to
                        // 255 drawable alpha range.
                        getFloat(2, 1.0f)
                    } else {
                        null
                    }
            } finally {
                recycle()
            }
        }

        // Always taken from the resource, replacing whatever crossFadeDuration held.
        crossFadeDuration =
            context.resources.getInteger(R.integer.cross_fade_transition_duration)

        // Set before the shape is applied further down, so the GradientDrawable built there uses
        // this radius; a change here also runs reloadImage, and the background steps below then
        // set the placeholder again.
        cornerRadius = placeholderCornerRadius

        imageView.scaleType = imageViewScaleType

        imageViewImageDrawable?.let { drawable ->
            imageView.setImageDrawable(drawable)
        }

        // propaga os valores lidos dos attributes para as propriedades principais
        placeholderIcon?.let { drawable ->
            // set placeholder icon
            setPlaceholderIcon(drawable)
        }

        placeholderIconColor?.let { color ->
            // set placeholder color
            setPlaceholderIconColor(color)
        }

        // Background comes before shape because setPlaceholderBackgroundShape replaces the
        // drawable, so when both attributes are present the shape wins.
        placeholderBackground?.let { drawable ->
            // set placeholder background
            setPlaceholderBackground(drawable)
        }

        placeholderBackgroundShape?.let { backgroundShape ->
            // defines shape if shape value defined
            setPlaceholderBackgroundShape(backgroundShape)
        }

        // Tint and alpha come last so they act on whichever drawable the previous steps left on
        // the placeholder.
        imageViewBackgroundTintList?.let { color ->
            // defines background color if color value defined
            setPlaceholderBackgroundColor(color)
        }

        imageViewBackgroundAlpha?.let { alpha ->
            // defines background alpha if alpha value defined
            setPlaceholderBackgroundAlpha(alpha)
        }
    }

    override fun setBackground(drawable: Drawable?) {
        // The base constructor calls this before the placeholder exists; applyAttributes applies
        // android:background afterwards.
        if (!::placeholderView.isInitialized) return
        setPlaceholderBackground(drawable)
    }

    /**
     * Tints the placeholder's existing background instead of replacing it; nothing changes when
     * the wrap yields null.
     */
    override fun setBackgroundColor(color: Int) {
        setPlaceholderBackgroundColor(color)
    }

    fun setCrossFadeDurationFromResource(resId: Int) {
        crossFadeDuration = context.resources.getInteger(resId)
    }

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setPlaceholderBackground(drawable: Drawable?) {
        placeholderView.setBackground(drawable)

        // Marks the placeholder as holding a custom drawable, so loads get no default
        // transformation and reloadImage clears the background.
        placeholderBackgroundShape = null
    }

    fun setPlaceholderBackgroundAlpha(alpha: Float) {
        // For example, alpha 0.4 gives (255 * 0.4).toInt() = 102; nothing changes when the wrap
        // yields null.
        val backgroundDrawable = DrawableHelper.wrap(placeholderView.background) ?: return
        backgroundDrawable.alpha = (255 * alpha).toInt()
        placeholderView.setBackground(backgroundDrawable)
    }

    fun setPlaceholderBackgroundColor(color: Int) {
        val backgroundDrawable = DrawableHelper.wrap(placeholderView.background) ?: return
        DrawableHelper.setTint(backgroundDrawable, color)
        placeholderView.setBackground(backgroundDrawable)
    }

    fun setPlaceholderBackgroundShape(shape: BackgroundShape?) {
        if (shape == null) {
            // A null shape removes the placeholder background entirely.
            setPlaceholderBackground(null as Drawable?)
        } else {
            val shapeDrawable = GradientDrawable().apply {
                // The qualified this reads the view's radius rather than the GradientDrawable's
                // own cornerRadius property; an OVAL drawable ignores it.
                this.cornerRadius = this@ImageContainerView.cornerRadius.toFloat()
                this.shape = if (shape == BackgroundShape.CIRCLE) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            }

            setPlaceholderBackground(shapeDrawable)

            // Assigned after setPlaceholderBackground, because that call resets the shape to null.
            placeholderBackgroundShape = shape
        }
    }

    fun setPlaceholderIcon(drawable: Drawable?) {
        placeholderView.setImageDrawable(drawable)
    }

    fun setPlaceholderIconColor(color: Int) {
        // Tints the current icon, so it only takes effect after an icon has been set; nothing
        // changes when the wrap yields null.
        val placeholderDrawable = DrawableHelper.wrap(placeholderView.drawable) ?: return
        DrawableHelper.setTint(placeholderDrawable, color)
        setPlaceholderIcon(placeholderDrawable)
    }

    fun setPlaceholderIcon(resId: Int) = setPlaceholderIcon(ContextColors.getDrawable(context, resId))

    fun setPlaceholderBackground(resId: Int) = setPlaceholderBackground(ContextColors.getDrawable(context, resId))

    companion object {
        // Log tag used when image loads are skipped.
        val TAG: String = ImageContainerView::class.java.simpleName
    }
}

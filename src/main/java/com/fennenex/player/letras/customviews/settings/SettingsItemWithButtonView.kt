/*
 * Builds a settings row by inflating a fixed layout into itself, then filling its image, title,
 * tag view, description and button from XML attributes and from public setters. Each property and
 * setter forwards straight to one inflated child, so the children must be looked up before any of
 * them is touched, which the init block does first. Button clicks go through handleButtonClick to
 * whatever buttonOnClickListener holds at click time, and are not wired at all in edit mode.
 */
package com.fennenex.player.letras.customviews.settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.RoundImageView
import com.fennenex.player.letras.customviews.RoundedButton

class SettingsItemWithButtonView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var imageView: RoundImageView

    private lateinit var titleView: TextView

    private lateinit var tagNewView: View

    private lateinit var descriptionTextView: TextView

    private lateinit var button: RoundedButton

    /**
     * Read at each click rather than captured, so it can be set or replaced any time after
     * construction; while null, button clicks do nothing.
     */
    var buttonOnClickListener: View.OnClickListener? = null

    /** vars **/

    @Suppress("MemberVisibilityCanBePrivate")
    var imageCornerRadiusPx: Float
        get() = imageView.radiusPx
        set(value) { imageView.radiusPx = value }

    /**
     * The setter applies one value to all four sides, so reading the bottom returns it; padding
     * set unevenly on the image by other code would show only its bottom value here.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var imagePadding: Int
        get() = imageView.paddingBottom // It doesn't matter which one we use
        set(value) = imageView.setPadding(value, value, value, value)

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }

    var descriptionText: CharSequence?
        get() = descriptionTextView.text
        set(value) { descriptionTextView.text = value }

    var buttonText: CharSequence?
        get() = button.text
        set(value) { button.text = value }

    init {
        // Runs during construction, so every lateinit child is assigned before any caller can
        // reach the properties or setters.
        initButtonView(context, attrs)
    }

    /** public **/

    @Suppress("MemberVisibilityCanBePrivate")
    fun setButtonClickable(value: Boolean) {
        // Attaching the click listener in initButtonView already made the button clickable;
        // passing false afterwards stops it taking clicks, and nothing in this class sets it back.
        button.isClickable = value
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setButtonSelected(value: Boolean) {
        button.isSelected = value
    }

    fun setDescriptionVisible(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden description takes no space in the layout.
        descriptionTextView.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setTagNewVisible(value: Boolean) {
        tagNewView.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setImage(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setImageDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    @SuppressLint("ResourceAsColor")
    fun setImageCorneredBackgroundColor(@ColorInt color: Int) {
        imageView.setBackgroundColor(color)
    }

    /** private **/

    private fun handleButtonClick(view: View) {
        buttonOnClickListener?.onClick(view)
    }

    private fun initButtonView(context: Context, attrs: AttributeSet?) {
        // Inflates the children with this view as their parent; the findViewById lookups below
        // depend on the layout holding these ids.
        View.inflate(context, R.layout.settings_item_with_button_view, this)

        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        tagNewView = findViewById(R.id.tag_new)
        descriptionTextView = findViewById(R.id.description)
        button = findViewById(R.id.button)

        // With no attributes, as when built from code, the children keep whatever the layout gives
        // them.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemWithButtonView, 0, 0)

            // Try to set a default image.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_image)) {
                a.getDrawable(R.styleable.SettingsItemWithButtonView_image)?.let {
                    setImageDrawable(it)
                }
            }

            // Try to set the image background color.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_imageBackgroundColor)) {
                val imageBackgroundColor = a.getColor(R.styleable.SettingsItemWithButtonView_imageBackgroundColor, 0)
                setImageCorneredBackgroundColor(imageBackgroundColor)
            }

            // Try to set the image padding.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_imagePadding)) {
                // Converted to whole pixels, e.g. 8dp on a 2.0-density screen gives 16px, then
                // applied to every side through the imagePadding setter.
                val imagePadding = a.getDimensionPixelSize(R.styleable.SettingsItemWithButtonView_imagePadding, 0)
                this.imagePadding = imagePadding
            }

            // Try to set the radius to the image corners.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_imageRadius)) {
                val imageRadius = a.getDimensionPixelSize(R.styleable.SettingsItemWithButtonView_imageRadius, 0)
                // Read as whole pixels and widened to Float, e.g. 12dp at density 3.0 gives 36 and
                // a radius of 36f.
                this.imageCornerRadiusPx = imageRadius.toFloat()
            }

            // Try to set a title.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_title)) {
                a.getString(R.styleable.SettingsItemWithButtonView_title)?.let {
                    title = it
                }
            }

            // Try to set a description
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_description)) {
                a.getString(R.styleable.SettingsItemWithButtonView_description)?.let {
                    descriptionText = it
                }
            }

            // Try to set the description visibility.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_descriptionVisible)) {
                // A false value hides the description with GONE whether or not description text
                // was set.
                a.getBoolean(R.styleable.SettingsItemWithButtonView_descriptionVisible, true).let {
                    setDescriptionVisible(it)
                }
            }

            // Try to set a button text.
            if (a.hasValue(R.styleable.SettingsItemWithButtonView_buttonText)) {
                a.getString(R.styleable.SettingsItemWithButtonView_buttonText)?.let {
                    buttonText = it
                }
            }

            // Releases the TypedArray once every attribute has been read; it must not be used
            // after this.
            a.recycle()
        }

        /* Skip the click listener when on edit mode, thus it
         * is never triggered. */
        if (isInEditMode) return

        // Wraps the call instead of passing buttonOnClickListener directly, so a listener assigned
        // later still receives clicks.
        button.setOnClickListener { this.handleButtonClick(it) }
    }
}

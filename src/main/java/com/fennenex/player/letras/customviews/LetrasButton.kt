/*
 * Builds a clickable button from an inflated layout that holds a background view, a ripple view
 * and a text view, and keeps the background in step with its settings. Construction inflates the
 * layout and binds the three views. It then applies either the XML attributes or fixed defaults,
 * lets theme gradient attributes override the fill, and draws the background once more. The
 * corner-radius, stroke and gradient setters store their value in a field and call
 * updateBackground, which rebuilds a GradientBackground from all of those fields together. Text
 * and icon setters act on the text view directly, and the icon sits in the compound drawable slot
 * chosen by iconPosition.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import unnamed.GradientBackground
import unnamed.Styleable
import unnamed.nb
import unnamed.o8
import unnamed.resolve
import unnamed.v7

open class LetrasButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Starts as Gravity.LEFT, which is not equal to Gravity.START, so the first
     * setIconPosition(Gravity.START) during construction does not return early. iconDrawable and
     * setButtonIconDrawable act only on START and END.
     */
    private var iconPosition: Int = Gravity.LEFT
    /**
     * updateBackground accepts only 4 and 8 and throws for any other value.
     */
    private var cornerRadius: Int = 8
    /**
     * While both gradient ends are null, updateBackground falls back to backgroundColor, which
     * must then be non-null.
     */
    private var gradientStartColor: Int? = null
    private var gradientEndColor: Int? = null
    private var strokeVisible: Boolean = true
    private var strokeColor: Int? = null
    private var backgroundColor: Int? = null
    val buttonText: String
        get() = textView.text.toString()

    lateinit var backgroundView: View
    lateinit var rippleView: View
    lateinit var textView: TextView

    /**
     * Returns the drawable in the compound slot for the current position: slot 0 for START, slot 2
     * for END, and null for any other gravity, including the initial LEFT.
     */
    private val iconDrawable: Drawable?
        get() = when (iconPosition) {
            Gravity.START -> textView.compoundDrawables[0]
            Gravity.END -> textView.compoundDrawables[2]
            else -> null
        }

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // Without a context nothing is inflated and the lateinit views stay unassigned.
        if (context == null) return

        inflate(context, R.layout.letras_button, this)
        setBackgroundResource(R.color.transparent)
        isClickable = true
        isFocusable = true

        // The views must be bound before the attribute or default pass, because those setters
        // write to textView and updateBackground sets rippleView's background.
        backgroundView = findViewById(R.id.background_view)
        rippleView = findViewById(R.id.ripple_view)
        textView = findViewById(R.id.text_view)

        if (attrs != null) {
            applyAttributes(context, attrs)
        } else {
            applyDefaults(context)
        }

        // Runs after the attribute pass so that, when resolve returns a value, its data fills the
        // gradient ends, which take precedence over backgroundColor when drawing.
        backgroundView.resolve(R.attr.colorGradientStart)?.let {
            gradientStartColor = it.data
        }
        backgroundView.resolve(R.attr.colorGradientEnd)?.let {
            gradientEndColor = it.data
        }

        // Redraws so the gradient colors picked up just above take effect; the draws triggered by
        // the earlier setters ran while both gradient ends were still null.
        updateBackground()

        if (isInEditMode) return
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        textView.compoundDrawables
        // Attributes are read by their index in Styleable.LetrasButton
        context.obtainStyledAttributes(
            attrs,
            Styleable.LetrasButton,
            0,
            0
        ).apply {
            // Assigned before any setter that calls updateBackground, because that method needs
            // backgroundColor while no gradient colors are set.
            backgroundColor = getColor(
                0,
                v7.c(context, R.color.letras_button_default_background_color)
            )

            strokeColor = getColor(
                5,
                v7.c(context, R.color.letras_button_default_stroke_color)
            )

            setButtonStrokeVisible(
                getBoolean(6, true)
            )

            // A missing text attribute becomes an empty string.
            setButtonText(getString(7).orEmpty())

            setButtonTextAppearance(
                getResourceId(
                    9,
                    R.style.BaseText_RobotoMedium
                )
            )

            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
            // being scaled a second time.
            setTextSizeInPixels(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSize(
                    12,
                    context.resources.getDimensionPixelSize(R.dimen.letras_button_default_text_size)
                ).toFloat()
            )

            setButtonTextColor(
                getColor(
                    10,
                    v7.c(context, R.color.letras_button_default_text_color)
                )
            )

            // Maps the enum attribute: 0 gives START, 1 gives END, an absent attribute gives
            // START, and any other stored value throws.
            val gravity = if (hasValue(4)) {
                when (val iconPositionValue = getInt(4, -1)) {
                    0 -> Gravity.START
                    1 -> Gravity.END
                    else -> throw java.lang.IllegalArgumentException(
                        "Can't handle that enum val ($iconPositionValue) for button_icon_position"
                    )
                }
            } else {
                Gravity.START
            }
            setIconPosition(gravity)

            // Runs after setIconPosition so the icon lands in the slot for the chosen position;
            // without the attribute, no icon is set.
            setButtonIconResource(
                if (hasValue(2)) {
                    getResourceId(2, -1)
                } else {
                    noIconResource
                }
            )

            // Comes after the icon is set, because setButtonIconColor works on the drawable
            // already placed in the text view.
            if (hasValue(3))
                setButtonIconColor(getColor(3, Color.BLACK))

            // The value must be 4 or 8, or the updateBackground call inside the setter throws.
            setButtonCornerRadius(getInteger(1, 8))

            setTextIsAllCaps(getBoolean(8, false))
            // Releases the TypedArray; no attribute may be read from it after this call.
            recycle()
        }
    }

    /**
     * Mirrors applyAttributes for a button built without XML: the same default colors, a visible
     * stroke, empty text, no icon, START position, radius 8 and no all-caps.
     */
    private fun applyDefaults(context: Context) {
        backgroundColor = v7.c(context, R.color.letras_button_default_background_color)
        strokeColor = v7.c(context, R.color.letras_button_default_stroke_color)
        setButtonStrokeVisible(true)
        setButtonText("")
        setButtonTextColor(v7.c(context, R.color.letras_button_default_text_color))
        setTextSizeInPixels(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.letras_button_default_text_size)
                .toFloat()
        )
        setButtonTextAppearance(R.style.BaseText_RobotoMedium)
        setButtonIconResource(noIconResource)
        setIconPosition(Gravity.START)
        setButtonCornerRadius(8)
        setTextIsAllCaps(false)
    }

    fun setGradientColors(start: Int, end: Int) {
        gradientStartColor = start
        gradientEndColor = end
        updateBackground()
    }

    fun setButtonBackgroundColor(@ColorInt color: Int) {
        // Giving both ends the same color draws a flat fill; the backgroundColor field itself is
        // left unchanged.
        setGradientColors(color, color)
    }

    fun setButtonCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
        updateBackground()
    }

    /**
     * Does nothing when the current slot holds no icon. mutate gives the drawable its own state,
     * so the color change does not reach other users of the same resource, and the drawable is
     * then put back in its slot.
     */
    fun setButtonIconColor(@ColorInt color: Int) {
        val drawable = iconDrawable

        drawable?.mutate()?.let {
            o8.n(it, color)
            setButtonIconDrawable(it)
        }
    }

    /**
     * Null clears all four compound slots. Otherwise the icon goes into the start or end slot at
     * its intrinsic size, and any other iconPosition leaves the text view unchanged.
     */
    fun setButtonIconDrawable(icon: Drawable?) {
        if (icon == null) {
            textView.setCompoundDrawables(null, null, null, null)
            return
        }

        when (iconPosition) {
            Gravity.START ->
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            Gravity.END ->
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }

    /**
     * The null marker means no icon; any other value is unwrapped and passed, together with the
     * context, to v7.e.
     */
    fun setButtonIconResource(@DrawableRes iconRes: Int?) {
        if (iconRes == noIconResource) {
            setButtonIconDrawable(null)
        } else {
            setButtonIconDrawable(v7.e(context, iconRes!!))
        }
    }

    fun setButtonStrokeColor(@ColorInt color: Int) {
        strokeColor = color
        updateBackground()
    }

    fun setButtonStrokeVisible(isVisible: Boolean) {
        strokeVisible = isVisible
        updateBackground()
    }

    fun setButtonText(value: String) {
        textView.text = value
    }

    fun setButtonTextAppearance(@StyleRes textAppearance: Int) {
        nb.q(textView, textAppearance)
    }

    fun setButtonTextColor(colorId: Int) {
        textView.setTextColor(colorId)
    }

    /**
     * Moves an existing icon by reading it from the old slot before the field changes and then
     * placing it again. For example, an icon at START (slot 0) switched to END ends up in slot 2,
     * and slot 0 is cleared.
     */
    fun setIconPosition(gravity: Int) {
        if (gravity == this.iconPosition)
            return

        val iconDrawable = iconDrawable
        iconPosition = gravity
        setButtonIconDrawable(iconDrawable)
    }

    fun setTextIsAllCaps(isAllCaps: Boolean) {
        textView.isAllCaps = isAllCaps
    }

    fun setTextSizeInPixels(unit: Int, size: Float) {
        textView.setTextSize(unit, size)
    }

    private fun updateBackground() {
        // The stroke width is passed as 0 when strokeVisible is false.
        val strokeSize = resources.getDimension(R.dimen.letras_button_default_stroke_width)

        val radius: Float

        // The radius value selects both the corner dimension and a matching ripple drawable, so
        // the ripple and the background use the same corner; for example, 4 selects the 4dp pair.
        when (cornerRadius) {
            4 -> {
                radius = resources.getDimension(R.dimen.letras_button_corner_4dp)
                rippleView.background = resources.getDrawable(R.drawable.ripple_rectangle_4dp_corner)
            }
            8 -> {
                radius = resources.getDimension(R.dimen.letras_button_corner_8dp)
                rippleView.setBackgroundResource(R.drawable.ripple_rectangle_8dp_corner)
            }
            else -> throw RuntimeException("Corner radius not accepted: $cornerRadius")
        }

        // A null strokeColor becomes transparent, and null gradient ends fall back to
        // backgroundColor, whose !! throws if it is also null.
        GradientBackground(
            strokeColor ?: Color.TRANSPARENT,
            strokeColor ?: Color.TRANSPARENT,
            gradientStartColor ?: backgroundColor!!,
            gradientEndColor ?: backgroundColor!!,
            if (strokeVisible) strokeSize else 0f,
            radius,
            GradientBackground.Orientation.LEFT_RIGHT,
            GradientBackground.Orientation.LEFT_RIGHT
        ).apply {
            backgroundView.background = this
        }
    }

    companion object {
        /**
         * Serves as the "no icon" marker in setButtonIconResource.
         */
        private val noIconResource: Int? = null
    }
}

/*
 * A clickable button layout that inflates a background view, a ripple view and a text view, then
 * styles them from XML attributes or from built-in defaults. Most style setters store a value and
 * call updateBackground, which rebuilds a GradientDrawable for the background from the stroke
 * flag, the stroke color, the gradient or fill colors and the corner radius. The icon is held as a
 * compound drawable on the text view, and iconPosition chooses its slot. Because updateBackground
 * uses fillColor with `!!` when a gradient color is null, fillColor has to be set before the first
 * call that reaches updateBackground.
 */
package com.talmeto.letrasdesignsystem.customviews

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
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.talmeto.letrasdesignsystem.R
import com.talmeto.letrasdesignsystem.drawables.GradientDrawable
import unnamed.resolveThemeAttribute

open class LetrasButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private var strokeVisible = true
    /**
     * updateBackground accepts only 4 and 8. Starting at 8 keeps updateBackground calls made
     * during setup, before the radius attribute is read, from throwing.
     */
    private var cornerRadius = 8

    /**
     * When either gradient end is null, updateBackground paints that end with fillColor instead.
     */
    private var gradientStartColor: Int? = null
    private var gradientEndColor: Int? = null
    private var fillColor: Int? = null
    /**
     * A null stroke color draws a transparent stroke.
     */
    private var strokeColor: Int? = null

    /**
     * Gravity.LEFT is not equal to Gravity.START, so the setIconPosition(Gravity.START) call
     * during setup is not skipped by its equality check. getIconDrawable returns null for LEFT.
     */
    private var iconPosition: Int = Gravity.LEFT

    /**
     * Reads and writes the inner TextView directly, so no separate copy of the text is kept.
     */
    var buttonText: String
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }

    private lateinit var rippleView: View
    private lateinit var backgroundView: View
    private lateinit var textView: TextView

    init {
        init(context, attrs)
    }

    /**
     * The child views must be inflated and looked up before either attribute path runs, because
     * every setter touches them.
     */
    open fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.letras_button, this)

        setBackgroundResource(R.color.button_background)
        isClickable = true
        isFocusable = true
        backgroundView = findViewById(R.id.background_view)
        rippleView = findViewById(R.id.ripple_view)
        textView = findViewById(R.id.text_view)
        if (attrs != null) {
            applyAttributes(context, attrs)
        } else {
            applyDefaults(context)
        }
        // The theme gradient colors are read after the XML or default values. Where the theme
        // supplies them, they replace fillColor in the background; where a lookup yields null,
        // that end keeps falling back to fillColor.
        gradientStartColor =
            backgroundView.resolveThemeAttribute(R.attr.backgroundGradientStart)?.data
        gradientEndColor =
            backgroundView.resolveThemeAttribute(R.attr.backgroundGradientEnd)?.data

        updateBackground()
        if (isInEditMode) {

        }
    }

    /**
     * compoundDrawables is ordered left, top, right, bottom, so START reads slot 0 and END reads
     * slot 2. Any other position yields null.
     */
    private fun getIconDrawable(): Drawable? {
        return when (iconPosition) {
            Gravity.END -> textView.compoundDrawables[2]
            Gravity.START -> textView.compoundDrawables[0]
            else -> null
        }
    }

    fun applyAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LetrasButton, 0, 0)

        // fillColor and strokeColor are assigned before setButtonStrokeVisible because that call
        // runs updateBackground, which needs fillColor to be non-null.
        fillColor =
            a.getColor(R.styleable.LetrasButton_fillColor, ContextCompat.getColor(context, DEFAULT_FILL_COLOR))
        strokeColor = a.getColor(
            R.styleable.LetrasButton_strokeColor,
            ContextCompat.getColor(context, DEFAULT_STROKE_COLOR)
        )
        setButtonStrokeVisible(a.getBoolean(R.styleable.LetrasButton_strokeVisible, true))
        buttonText = a.getString(R.styleable.LetrasButton_text) ?: DEFAULT_TEXT
        // The text appearance is applied before the size and color, so the explicit size and color
        // below override whatever the appearance defines.
        setButtonTextAppearance(
            a.getResourceId(
                R.styleable.LetrasButton_textAppearance,
                DEFAULT_TEXT_APPEARANCE
            )
        )
        // The dimension is read in pixels and passed with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        setButtonTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimensionPixelSize(
                R.styleable.LetrasButton_textSize,
                context.resources.getDimensionPixelSize(DEFAULT_TEXT_SIZE)
            ).toFloat()
        )
        setButtonTextColor(
            a.getColor(
                R.styleable.LetrasButton_textColor,
                ContextCompat.getColor(context, DEFAULT_TEXT_COLOR)
            )
        )

        // Maps the XML enum 0 to START and 1 to END and throws for any other value. When the
        // attribute is absent, the icon goes to START.
        setIconPosition(
            if (a.hasValue(R.styleable.LetrasButton_iconPosition)) (when (val position = a.getInt(
                    R.styleable.LetrasButton_iconPosition,
                    -1
                )) {
                0 -> Gravity.START
                1 -> Gravity.END
                else -> throw IllegalArgumentException("Can't handle that enum val (" + position + ") for button_icon_position")
            }) else Gravity.START
        )

        // The position is set first, so setButtonIconDrawable puts the icon into the right slot. A
        // missing icon attribute passes null, which clears all compound drawables.
        setButtonIconResource(
            if (a.hasValue(R.styleable.LetrasButton_icon)) a.getResourceId(
                R.styleable.LetrasButton_icon,
                -1
            ) else NO_ICON
        )
        // The tint applies only to the icon already set above, so this call must come after
        // setButtonIconResource.
        if (a.hasValue(R.styleable.LetrasButton_iconColor)) {
            setButtonIconColor(a.getColor(R.styleable.LetrasButton_iconColor, Color.BLACK))
        }
        // Values other than 4 or 8 make updateBackground throw.
        setButtonCornerRadius(a.getInteger(R.styleable.LetrasButton_cornerRadius, 8))
        setTextIsAllCaps(a.getBoolean(R.styleable.LetrasButton_textAllCaps, false))
        a.recycle()
    }

    /**
     * Mirrors applyAttributes with fixed values. Here the text appearance is applied after the
     * color and size, so any color or size that the style defines replaces those set above.
     */
    fun applyDefaults(context: Context) {
        fillColor = ContextCompat.getColor(context, DEFAULT_FILL_COLOR)
        strokeColor = ContextCompat.getColor(context, DEFAULT_STROKE_COLOR)
        setButtonStrokeVisible(true)
        buttonText = DEFAULT_TEXT
        setButtonTextColor(ContextCompat.getColor(context, DEFAULT_TEXT_COLOR))
        setButtonTextSize(
            TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(
                DEFAULT_TEXT_SIZE
            ).toFloat()
        )
        setButtonTextAppearance(DEFAULT_TEXT_APPEARANCE)
        setButtonIconResource(NO_ICON)
        setIconPosition(Gravity.START)
        setButtonCornerRadius(DEFAULT_CORNER_RADIUS)
        setTextIsAllCaps(false)
    }

    fun setButtonBackgroundColor(@ColorInt backgroundColor: Int) {
        // Passes the same color for both ends, which gives a solid fill.
        setButtonGradientColors(backgroundColor, backgroundColor)
    }

    fun setButtonGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        gradientStartColor = startColor
        gradientEndColor = endColor
        updateBackground()
    }

    fun setButtonStrokeVisible(strokeVisible: Boolean) {
        this.strokeVisible = strokeVisible
        updateBackground()
    }

    fun setButtonCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
        updateBackground()
    }

    /**
     * Example: with cornerRadius 8, the radius comes from corner_radius_rounded and the ripple
     * uses ripple_rounded. The stroke width is 0 when strokeVisible is false.
     */
    fun updateBackground() {
        val cornerRadius: Float
        val strokeWidth = resources.getDimension(R.dimen.button_stroke_width)
        when (this.cornerRadius) {
            4 -> {
                cornerRadius = resources.getDimension(R.dimen.corner_radius_square)
                rippleView.background = resources.getDrawable(R.drawable.ripple_square)
            }
            8 -> {
                cornerRadius = resources.getDimension(R.dimen.corner_radius_rounded)
                rippleView.setBackgroundResource(R.drawable.ripple_rounded)
            }
            else -> throw RuntimeException("Corner radius not accepted: ${this.cornerRadius}")
        }

        // Uses the same stroke color for both stroke ends and a left-to-right direction for both
        // the stroke and the fill.
        backgroundView.background = GradientDrawable(
            strokeColor ?: Color.TRANSPARENT,
            strokeColor ?: Color.TRANSPARENT,
            gradientStartColor ?: fillColor!!, gradientEndColor ?: fillColor!!,
            if (strokeVisible) strokeWidth else 0F,
            cornerRadius, GradientDrawable.Direction.LEFT_RIGHT, GradientDrawable.Direction.LEFT_RIGHT
        )
    }

    fun setButtonIconColor(@ColorInt color: Int) {
        // mutate keeps the tint from spreading to other users of the same drawable's state.
        // Nothing happens when there is no icon at the current position.
        getIconDrawable()?.mutate()?.let { drawable ->
            DrawableCompat.setTint(drawable, color)
            setButtonIconDrawable(drawable)
        }
    }

    fun setButtonIconResource(@DrawableRes drawableResId: Int?) {
        if (drawableResId == null) {
            setButtonIconDrawable(null)
            return
        }
        // A null resource id clears the icon through the branch above.
        setButtonIconDrawable(ContextCompat.getDrawable(context, drawableResId))
    }

    /**
     * A null drawable clears all four slots. For positions other than START or END, a non-null
     * drawable is not placed anywhere.
     */
    fun setButtonIconDrawable(drawable: Drawable?) {
        if (drawable == null) {
            textView.setCompoundDrawables(null, null, null, null)
            return
        }
        when (iconPosition) {
            Gravity.START -> textView.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            Gravity.END -> textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
        }
    }

    fun setButtonStrokeColor(@ColorInt strokeColor: Int) {
        this.strokeColor = strokeColor
        updateBackground()
    }

    fun setButtonTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setButtonTextSize(unit: Int, size: Float) {
        textView.setTextSize(unit, size)
    }

    /**
     * Pass in [Gravity.START] or [Gravity.END] to place the icon before or after the text.
     */
    fun setIconPosition(position: Int) {
        if (position == iconPosition) return

        // The drawable has to be read from its old slot before iconPosition changes, since
        // getIconDrawable looks it up by the current position.
        val drawable = getIconDrawable()
        iconPosition = position
        // re-set the drawable for the new icon position
        setButtonIconDrawable(drawable)
    }

    fun setButtonTextAppearance(@StyleRes textAppearance: Int) {
        TextViewCompat.setTextAppearance(textView, textAppearance)
    }

    fun setTextIsAllCaps(boolean: Boolean) {
        textView.isAllCaps = boolean
    }

    companion object {

        /**
         * Null means no icon. setButtonIconResource treats it as a request to clear the icon.
         */
        private val NO_ICON: Int? = null
        private val DEFAULT_CORNER_RADIUS = 8
        private val DEFAULT_TEXT_COLOR = R.color.button_text_color
        private val DEFAULT_TEXT_SIZE = R.dimen.button_text_size
        private val DEFAULT_TEXT_APPEARANCE = R.style.ButtonTextAppearance
        private val DEFAULT_FILL_COLOR = R.color.button_fill_color
        private val DEFAULT_STROKE_COLOR = R.color.button_stroke_color
        private val DEFAULT_TEXT = ""
    }
}

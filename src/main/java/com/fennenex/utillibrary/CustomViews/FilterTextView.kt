/*
 * A clickable, centred text view whose text color and rounded, stroked background change with the
 * pressed, selected and a custom removed state. Colors start from context colors and can be
 * replaced by updateColors, after which the text color list and ripple background are rebuilt from
 * the current fields. Setting removed fades the view to removedAlpha and refreshes drawable state,
 * which makes onCreateDrawableState add the removed state so both state lists switch to their
 * removed entries. Selection can also switch the typeface to sans-serif medium when
 * changeStyleAtSelected is set.
 */
package com.fennenex.utillibrary.CustomViews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.BG_DEFAULT
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.BG_PRESSED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.BG_REMOVED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.BG_SELECTED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.STROKE_DEFAULT
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.STROKE_PRESSED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.STROKE_REMOVED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.STROKE_SELECTED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.TEXT_DEFAULT
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.TEXT_REMOVED
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute.TEXT_SELECTED
import unnamed.AttrIds
import unnamed.ContextColors
import unnamed.FilterItem
import unnamed.DimenIds


open class FilterTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    var filter: FilterItem<*>? = null

    var changeStyleAtSelected: Boolean = false

    /**
     * The setter only acts on a real change; refreshDrawableState makes Android call
     * onCreateDrawableState again, which adds or drops the removed state.
     */
    var removed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                alpha = if (value) removedAlpha else 1f
                refreshDrawableState()
            }
        }

    /**
     * Read only by the removed setter, so a new value shows after the next change of removed; the
     * default 1f means no fading.
     */
    var removedAlpha: Float = 1f

    /**
     * These fields are declared above init so they are set before init reads them through
     * textColorStates and adaptiveRippleDrawable; moving init higher would build the drawables
     * from zero colors.
     */
    private var strokeDefaultColor: Int = ContextColors.getColor(context, STROKE_DEFAULT.color)
    private var strokeSelectedColor: Int = ContextColors.getColor(context, STROKE_SELECTED.color)
    private var strokePressedColor: Int = ContextColors.getColor(context, STROKE_PRESSED.color)
    private var strokeRemovedColor: Int = ContextColors.getColor(context, STROKE_REMOVED.color)

    private var textDefaultColor: Int = ContextColors.getColor(context, TEXT_DEFAULT.color)
    private var textSelectedColor: Int = ContextColors.getColor(context, TEXT_SELECTED.color)
    private var textRemovedColor: Int = ContextColors.getColor(context, TEXT_REMOVED.color)

    private var backgroundDefaultColor: Int = ContextColors.getColor(context, BG_DEFAULT.color)
    private var backgroundSelectedColor: Int = ContextColors.getColor(context, BG_SELECTED.color)
    private var backgroundPressedColor: Int = ContextColors.getColor(context, BG_PRESSED.color)
    private var backgroundRemovedColor: Int = ContextColors.getColor(context, BG_REMOVED.color)

    /**
     * Stroke width and corner radius are read once from dimension resources and shared by every
     * drawable that createStrokeDrawable builds.
     */
    private var strokeWidth: Int = resources.getDimensionPixelSize(DimenIds.strokeWidth)
    private var cornerRadius: Float = resources.getDimensionPixelSize(DimenIds.cornerRadius).toFloat()

    init {
        gravity = Gravity.CENTER
        isClickable = true
        setTextColor(textColorStates)
        setDrawable(adaptiveRippleDrawable)
    }

    private fun setDrawable(drawable: Drawable) {
        background = drawable
    }

    /**
     * Only attributes present in the map replace a color; others keep their current value, and
     * keys this view has no field for are ignored. The state lists are then rebuilt, since the
     * ones already set hold the old colors.
     */
    fun updateColors(colors: HashMap<ButtonColorsAttribute, Int>) {
        colors.forEach { (attribute, color) ->
            when (attribute) {
                STROKE_DEFAULT -> strokeDefaultColor = color
                STROKE_SELECTED -> strokeSelectedColor = color
                STROKE_PRESSED -> strokePressedColor = color
                STROKE_REMOVED -> strokeRemovedColor = color
                TEXT_DEFAULT -> textDefaultColor = color
                TEXT_SELECTED -> textSelectedColor = color
                TEXT_REMOVED -> textRemovedColor = color
                BG_DEFAULT -> backgroundDefaultColor = color
                BG_SELECTED -> backgroundSelectedColor = color
                BG_PRESSED -> backgroundPressedColor = color
                BG_REMOVED -> backgroundRemovedColor = color
                else -> {}
            }
        }
        setTextColor(textColorStates)
        setDrawable(adaptiveRippleDrawable)
    }

    fun createStrokeDrawable(strokeColor: Int, backgroundColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            this.cornerRadius = this@FilterTextView.cornerRadius
            setStroke(strokeWidth, strokeColor)
            setColor(backgroundColor)
        }
    }

    /**
     * A getter, so each read builds a new ripple around a new backgroundStates; the ripple uses
     * the selected background color and has no mask layer.
     */
    val adaptiveRippleDrawable: Drawable
        get() = RippleDrawable(
            ColorStateList.valueOf(backgroundSelectedColor),
            backgroundStates,
            null
        )

    val backgroundStates: StateListDrawable
        get() = StateListDrawable().apply {
            // StateListDrawable picks the first entry whose states all match, so order sets
            // priority: a view both removed and pressed shows the removed look, and the empty
            // array, which matches anything, must stay last as the default.
            val states = listOf(
                intArrayOf(AttrIds.stateRemoved) to createStrokeDrawable(
                    strokeColor = strokeRemovedColor,
                    backgroundColor = backgroundRemovedColor,
                ),
                intArrayOf(android.R.attr.state_pressed) to createStrokeDrawable(
                    strokeColor = strokePressedColor,
                    backgroundColor = backgroundPressedColor,
                ),
                intArrayOf(android.R.attr.state_selected) to createStrokeDrawable(
                    strokeColor = strokeSelectedColor,
                    backgroundColor = backgroundSelectedColor,
                ),
                intArrayOf() to createStrokeDrawable(
                    strokeColor = strokeDefaultColor,
                    backgroundColor = backgroundDefaultColor,
                )
            )

            for ((state, drawable) in states) {
                addState(state, drawable)
            }
        }

    /**
     * Uses the same first-match order as backgroundStates; pressed text takes the selected text
     * color, as there is no pressed text field.
     */
    val textColorStates: ColorStateList
        get() = ColorStateList(
            arrayOf(
                intArrayOf(AttrIds.stateRemoved),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            ),
            intArrayOf(textRemovedColor, textSelectedColor, textSelectedColor, textDefaultColor),
        )

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the removed state; mergeDrawableStates copies into the
        // first empty slot of the array, so without it the merge could run past the end.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (removed) {
            View.mergeDrawableStates(drawableState, intArrayOf(AttrIds.stateRemoved))
        }
        return drawableState
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // The typeface only changes when changeStyleAtSelected is true; deselecting sets plain
        // sans-serif rather than the typeface the view started with.
        if (changeStyleAtSelected && canUseMediumTypeface()) {
            typeface = if (selected) sansSerifMediumTypeface else Typeface.SANS_SERIF
        }
    }

    companion object {
        private val sansSerifMediumTypeface = if (canUseMediumTypeface()) {
            Typeface.create("sans-serif-medium", Typeface.DEFAULT.style)
        } else {
            null
        }

        private fun canUseMediumTypeface(): Boolean = true
    }
}

/*
 * Lays out a row of one to three text buttons; the second and third are shown or hidden through
 * Groups. Text, colors, bottom spacing and the rounded-ripple flag come from XML attributes at
 * construction or from the setters later, and setting a second or third button's text marks that
 * button visible. updateButtons turns this state into Group visibility, click listeners and
 * backgrounds chosen by how many buttons are shown. Visibility and backgrounds change only in
 * updateButtons, so refresh must be called after showing buttons or changing useTopRoundedRipple.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.utils.CrashlyticsHelper
import unnamed.ContextColors
import unnamed.StyleableAttributes

class MultipleButtonsView @JvmOverloads constructor(
        context: Context,
        attrset: AttributeSet? = null,
        defAttrs: Int = 0
) : ConstraintLayout(context, attrset, defAttrs) {

    interface ButtonsClickListener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
        fun onThirdButtonClick()
    }

    /**
     * Lets callers that use only two buttons skip the third callback, which does nothing here.
     */
    abstract class DefaultButtonsClickListener: ButtonsClickListener {
        override fun onThirdButtonClick() { }
    }

    private val firstButton: TextView
    private val firstSeparator: View
    private val secondButton: TextView
    private val secondSeparator: View
    private val thirdButton: TextView
    private val secondButtonGroup: Group
    private val thirdButtonGroup: Group
    var buttonsClickListener: ButtonsClickListener? = null

    /**
     * Both flags only ever become true in this class; updateButtons reads them to set Group
     * visibility and to count the shown buttons.
     */
    private var secondVisible = false
    private var thirdVisible = false

    /**
     * Use the logic of the method called
     * refresh().
     */
    var useTopRoundedRipple = false

    init {
        View.inflate(context, R.layout.multiple_buttons_view, this)

        firstButton = findViewById(R.id.first_button)
        firstSeparator = findViewById(R.id.separator_first_second_button)
        secondButton = findViewById(R.id.second_button)
        secondSeparator = findViewById(R.id.separator_second_third_button)
        thirdButton = findViewById(R.id.third_button)

        secondButtonGroup = findViewById(R.id.second_button_group)
        thirdButtonGroup = findViewById(R.id.third_button_group)

        // Attributes are read only when the view comes from XML; the numbers are indices into
        // StyleableAttributes.MultipleButtonsView, and the typed array is recycled after reading.
        attrset?.let {
            context.obtainStyledAttributes(attrset, StyleableAttributes.MultipleButtonsView, 0, 0).apply {
                useTopRoundedRipple = getBoolean(7, useTopRoundedRipple)
                // Index 0 is read as a dimension in pixels and used for bottom padding and
                // separator margin; it defaults to 0 when absent.
                setBottomSpacing(getDimension(0, 0f).toInt())
                getString(1)?.let {
                    setFirstButtonText(it)
                }
                // Without a color attribute the first button keeps the text color it already has
                // from the layout.
                setFirstButtonColor(getColor(2, firstButton.currentTextColor))
                getString(3)?.let {
                    // If a second button text is provided, the default color will be black
                    setSecondButtonText(it)
                    setSecondButtonColor(getColor(4, ContextColors.getColor(context, R.color.black)))
                    secondVisible = true

                    getString(5)?.let {
                        // Only add a third button if the second is also provided
                        setThirdButtonText(it)
                        setThirdButtonColor(getColor(6, ContextColors.getColor(context, R.color.black)))
                        thirdVisible = true
                    }
                }
            }.recycle()
        }

        // In the editor preview the Groups keep the visibility declared in the layout, and no
        // listeners or backgrounds are set.
        if (!isInEditMode) {
            updateButtons()
        }
    }

    private fun handleFirstClick(v: View) {
        buttonsClickListener?.onFirstButtonClick()
    }

    private fun handleSecondClick(v: View) {
        buttonsClickListener?.onSecondButtonClick()
    }

    private fun handleThirdClick(v: View) {
        buttonsClickListener?.onThirdButtonClick()
    }

    /**
     * Receives the count of shown buttons from updateButtons and gives that many leading buttons
     * the theme's plain selectable ripple; for example a count of 2 sets the first and second
     * buttons and leaves the third unchanged.
     */
    private fun setDefaultBackgrounds(nonVisibleCount: Int) {
        if (nonVisibleCount >= 1) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            firstButton.setBackgroundResource(outValue.resourceId)

            if (nonVisibleCount >= 2) {
                secondButton.setBackgroundResource(outValue.resourceId)

                if (nonVisibleCount >= 3) {
                    thirdButton.setBackgroundResource(outValue.resourceId)
                }
            }
        }
    }

    /**
     * Rounds only the outer top corners of the row. One button gets both top corners, two buttons
     * split left and right, and with three the middle button keeps the plain theme ripple.
     * updateButtons passes only 1 to 3; any other value is reported to Crashlytics and leaves the
     * backgrounds unchanged.
     */
    private fun setTopRoundedBackgrounds(nonVisibleCount: Int) {
        when(nonVisibleCount) {
            1 -> {
                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_rounded)
            }

            2 -> {
                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_left_rounded)
                secondButton.setBackgroundResource(R.drawable.bg_selectable_top_right_rounded)
            }

            3 -> {
                val ripple = TypedValue()
                context.theme.resolveAttribute(R.attr.selectableItemBackground, ripple, true)

                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_left_rounded)
                secondButton.setBackgroundResource(ripple.resourceId)
                thirdButton.setBackgroundResource(R.drawable.bg_selectable_top_right_rounded)
            }
            else -> CrashlyticsHelper.recordException(RuntimeException("MultipleButtonsView has an invalid size"))
        }
    }

    /**
     * Click listeners are reattached on every call; each forwards to the current
     * buttonsClickListener through a private handler.
     */
    private fun updateButtons() {
        firstButton.setOnClickListener { handleFirstClick(it) }
        secondButton.setOnClickListener { handleSecondClick(it) }
        thirdButton.setOnClickListener { handleThirdClick(it) }

        // Starts at 1 because the first button is always shown; with both flags set it reaches 3,
        // which selects the three-button backgrounds.
        var currentSize = 1

        if (secondVisible) {
            secondButtonGroup.visibility = View.VISIBLE
            currentSize++
        } else {
            secondButtonGroup.visibility = View.GONE
        }

        if (thirdVisible) {
            thirdButtonGroup.visibility = View.VISIBLE
            currentSize++
        } else {
            thirdButtonGroup.visibility = View.GONE
        }

        if (useTopRoundedRipple) {
            setTopRoundedBackgrounds(currentSize)
        } else {
            setDefaultBackgrounds(currentSize)
        }
    }

    /**
     * Refresh the view styles and listeners
     * Important: Call this method after to show or hide
     * buttons.
     */
    fun refresh() {
        updateButtons()
    }

    /**
     * Applies the same pixel value as bottom padding on all three buttons, keeping their other
     * padding, and as bottom margin on both separators. A separator whose layout params carry no
     * margins keeps its margin.
     */
    fun setBottomSpacing(px: Int) {
        arrayOf(firstButton, secondButton, thirdButton).forEach {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, px)
        }
        arrayOf(firstSeparator, secondSeparator).forEach {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = px
            }
            it.invalidate()
        }
    }

    fun setFirstButtonColor(color: Int) {
        firstButton.setTextColor(color)
    }

    fun setFirstButtonText(text: String) {
        firstButton.text = text
    }

    /**
     * Accepts only a DefaultButtonsClickListener; assigning buttonsClickListener directly takes
     * any ButtonsClickListener.
     */
    fun setOnButtonsClickListener(listener: DefaultButtonsClickListener) {
        buttonsClickListener = listener
    }

    fun setSecondButtonColor(color: Int) {
        secondButton.setTextColor(color)
    }

    /**
     * Also marks the second button visible, which shows only after refresh.
     */
    fun setSecondButtonText(text: String) {
        secondButton.text = text
        secondVisible = true
    }

    fun setThirdButtonColor(color: Int) {
        thirdButton.setTextColor(color)
    }

    /**
     * Also marks the third button visible, which shows only after refresh; this does not set the
     * second button's flag.
     */
    fun setThirdButtonText(text: String) {
        thirdButton.text = text
        thirdVisible = true
    }
}

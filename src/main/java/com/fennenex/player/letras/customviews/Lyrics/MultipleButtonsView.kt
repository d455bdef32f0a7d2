/*
 * Shows up to three text buttons in a row, inflated from a layout, with the second and third shown
 * or hidden through their Group views. Text and color setters, called from code or from XML
 * attributes in init, record which optional buttons exist. updateButtons then wires clicks to
 * buttonsClickListener, sets group visibility and picks either theme ripples or top-rounded
 * drawables by button count. Changes made after construction take effect only when refresh or
 * updateButtons runs, and init assigns every lateinit view, so it must come first.
 */
package com.fennenex.player.letras.CustomViews.Lyrics

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.fennenex.player.letras.R

import unnamed.ColorResolver
import unnamed.ErrorReporter
import unnamed.Styleable

class MultipleButtonsView : ConstraintLayout {

    /**
     * Read at click time by the lambdas set in updateButtons, so assigning it later still routes
     * clicks without another update.
     */
    var buttonsClickListener: ButtonsClickListener? = null

    private lateinit var firstButton: TextView
    private lateinit var firstSecondButtonSeparator: View

    private lateinit var secondButton: TextView
    /**
     * Set only by setSecondButtonText and never cleared here; updateButtons reads it to show or
     * hide the second group.
     */
    private var hasSecondButton = false
    private lateinit var secondThirdButtonSeparator: View
    private lateinit var secondButtonGroup: Group

    private lateinit var thirdButton: TextView
    private var hasThirdButton = false
    private lateinit var thirdButtonGroup: Group

    /**
     * Selects rounded or default backgrounds in updateButtons; attribute index 7 can set it in
     * init before the first update.
     */
    var useTopRoundedRipple = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * Resolves selectableItemBackground once and applies it to the first buttonCount buttons. For
     * example, 2 sets the first and second and leaves the third unchanged, and counts below 1
     * change nothing.
     */
    fun applyDefaultBackgrounds(buttonCount: Int) {
        if (buttonCount >= 1) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)

            firstButton.setBackgroundResource(outValue.resourceId)

            if (buttonCount >= 2) {
                secondButton.setBackgroundResource(outValue.resourceId)

                if (buttonCount >= 3) {
                    thirdButton.setBackgroundResource(outValue.resourceId)
                }
            }
        }
    }

    /**
     * Rounds only the outer top corners: one button gets both corners, two split left and right,
     * and with three the middle one keeps the plain theme ripple. Any other count is reported and
     * changes no background.
     */
    fun applyRoundedBackgrounds(buttonCount: Int) {
        when (buttonCount) {
            1 -> {
                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_rounded)
            }
            2 -> {
                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_left_rounded)
                secondButton.setBackgroundResource(R.drawable.bg_selectable_top_right_rounded)
            }
            3 -> {
                val outValue = TypedValue()
                context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)

                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_left_rounded)
                secondButton.setBackgroundResource(outValue.resourceId)
                thirdButton.setBackgroundResource(R.drawable.bg_selectable_top_right_rounded)
            }
            else -> ErrorReporter.report(RuntimeException("MultipleButtonsView has an invalid size"))
        }
    }

    fun updateButtons() {
        // Listeners go on all three buttons on every update, even when a group is hidden.
        firstButton.setOnClickListener { buttonsClickListener?.onFirstButtonClick() }
        secondButton.setOnClickListener { buttonsClickListener?.onSecondButtonClick() }
        thirdButton.setOnClickListener { buttonsClickListener?.onThirdButtonClick() }

        // The first button is counted unconditionally; the second adds one and the third makes it 3,
        // so the third button always gets the outer background.
        var buttonCount = 1

        if (hasSecondButton) {
            secondButtonGroup.visibility = View.VISIBLE
            buttonCount++
        } else {
            secondButtonGroup.visibility = View.GONE
        }

        if (hasThirdButton) {
            thirdButtonGroup.visibility = View.VISIBLE
            buttonCount = 3
        } else {
            thirdButtonGroup.visibility = View.GONE
        }

        if (useTopRoundedRipple) {
            applyRoundedBackgrounds(buttonCount)
        } else {
            applyDefaultBackgrounds(buttonCount)
        }
    }

    fun refresh() = updateButtons()

    /**
     * Applies the value as bottom padding on every button, keeping the other padding sides, and as
     * bottom margin on both separators.
     */
    fun setBottomSpacing(bottomMargin: Int) {
        listOf(firstButton, secondButton, thirdButton).forEach {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomMargin)
        }
        listOf(firstSecondButtonSeparator, secondThirdButtonSeparator).forEach {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
            it.invalidate()
        }
    }

    fun setFirstButtonText(text: String) {
        firstButton.text = text
    }

    fun setFirstButtonColor(color: Int) {
        firstButton.setTextColor(color)
    }

    /**
     * Takes only DefaultButtonsClickListener, so callers override just the callbacks they need;
     * the public property accepts any ButtonsClickListener.
     */
    fun setOnButtonsClickListener(listener: DefaultButtonsClickListener) {
        buttonsClickListener = listener
    }

    /**
     * Setting text is what marks the second button present; its group is shown only at the next
     * updateButtons.
     */
    fun setSecondButtonText(text: String) {
        secondButton.text = text
        hasSecondButton = true
    }

    fun setSecondButtonColor(color: Int) {
        secondButton.setTextColor(color)
    }

    fun setThirdButtonText(text: String) {
        thirdButton.text = text
        hasThirdButton = true
    }

    fun setThirdButtonColor(color: Int) {
        thirdButton.setTextColor(color)
    }

    /**
     * Inflates the layout into this view, binds the views, then applies XML attributes before the
     * first update.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.multiple_buttons_view, this)

        firstButton = findViewById(R.id.first_button)
        firstSecondButtonSeparator = findViewById(R.id.separator_first_second_button)
        secondButton = findViewById(R.id.second_button)
        secondThirdButtonSeparator = findViewById(R.id.separator_second_third_button)
        thirdButton = findViewById(R.id.third_button)

        secondButtonGroup = findViewById(R.id.second_button_group)
        thirdButtonGroup = findViewById(R.id.third_button_group)

        attrs?.let {
            // Extracting attributes
            context.obtainStyledAttributes(it, Styleable.MultipleButtonsView, 0, 0).apply {
                useTopRoundedRipple = getBoolean(7, useTopRoundedRipple)
                // With no dimension at index 0, this sets zero bottom padding on all buttons.
                setBottomSpacing(getDimension(0, 0f).toInt())

                getString(1)?.let { setFirstButtonText(it) }
                setFirstButtonColor(getColor(2, firstButton.currentTextColor))

                getString(3)?.let {
                    setSecondButtonText(it)
                    // The second and third buttons default to black text, while the first keeps
                    // its current color.
                    setSecondButtonColor(getColor(4, ColorResolver.getColor(context, R.color.black)))
                    hasSecondButton = true

                    getString(5)?.let {
                        setThirdButtonText(it)
                        setThirdButtonColor(getColor(6, ColorResolver.getColor(context, R.color.black)))
                        hasThirdButton = true
                    }
                }

                // Releases the TypedArray, which must not be read after this.
                recycle()
            }
        }

        // In the layout editor, listeners, visibility and backgrounds are left as inflated.
        if (isInEditMode) {
            return
        }

        updateButtons()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Custom listener methods to handle widget's button clicks
     */
    interface ButtonsClickListener {

        /**
         * Callback for first button click event
         */
        fun onFirstButtonClick()

        /**
         * Callback for second button click event
         */
        fun onSecondButtonClick()

        /**
         * Callback for third button click event
         */
        fun onThirdButtonClick()

    }

    /**
     * Every callback is a no-op.
     */
    open class DefaultButtonsClickListener : ButtonsClickListener {

        override fun onFirstButtonClick() {}

        override fun onSecondButtonClick() {}

        override fun onThirdButtonClick() {}

    }
}

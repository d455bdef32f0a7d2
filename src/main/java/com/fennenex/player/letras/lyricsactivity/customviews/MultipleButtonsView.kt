/*
 * Builds a row of up to three tappable text labels from an inflated layout. The code never hides
 * the first label, and it shows the second and third only once they have been given text.
 * Construction inflates the layout, binds the views, applies any XML attributes and then calls
 * updateButtons. That call forwards clicks to buttonsClickListener, shows or hides the second and
 * third groups, and picks backgrounds for the number of visible buttons. The hasSecondButton and
 * hasThirdButton flags are set only by the text setters, so code that sets texts after
 * construction must call refresh or updateButtons for visibility and backgrounds to follow.
 */
package com.fennenex.player.letras.lyricsactivity.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.fennenex.player.letras.R
import unnamed.ContextColors
import unnamed.ErrorReporter
import unnamed.ViewStyleables

class MultipleButtonsView : ConstraintLayout {

    // Buttons
    private lateinit var firstButton: TextView
    private lateinit var firstSecondButtonSeparator: View
    private lateinit var secondButton: TextView
    private lateinit var secondThirdButtonSeparator: View
    private lateinit var thirdButton: TextView

    /**
     * Each group is toggled as a unit, so hiding it also hides whatever views the layout places in
     * that group along with the button.
     */
    private lateinit var secondButtonGroup: Group
    private lateinit var thirdButtonGroup: Group

    // Others
    private var hasSecondButton = false
    /**
     * Both flags start false and are only ever set to true, so once a button gets text it stays
     * shown on every later updateButtons call.
     */
    private var hasThirdButton = false
    /**
     * Read at click time by the lambdas set in updateButtons, so assigning a listener after
     * construction takes effect without calling updateButtons again.
     */
    var buttonsClickListener: ButtonsClickListener? = null
    /**
     * Only consulted inside updateButtons, so changing it later needs refresh to swap the
     * backgrounds.
     */
    var useTopRoundedRipple = false

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    // *** Functions *** //

    fun setBottomSpacing(spacing: Int) {
        // Only the bottom padding changes, and left, top and right keep their current values.
        for (button in arrayOf(firstButton, secondButton, thirdButton))
            button.setPadding(button.paddingLeft, button.paddingTop, button.paddingRight, spacing)
        for (separator in arrayOf(firstSecondButtonSeparator, secondThirdButtonSeparator)) {
            (separator.layoutParams as? MarginLayoutParams)?.bottomMargin = spacing
            separator.invalidate()
        }
    }

    fun setFirstButtonColor(color: Int) {
        firstButton.setTextColor(color)
    }

    fun setFirstButtonText(text: String) {
        firstButton.text = text
    }

    /**
     * Accepts only the no-op base type or its subclasses, while the property itself takes any
     * ButtonsClickListener.
     */
    fun setOnButtonsClickListener(listener: EmptyButtonsClickListener) {
        this.buttonsClickListener = listener
    }

    fun setSecondButtonColor(color: Int) {
        secondButton.setTextColor(color)
    }

    fun setSecondButtonText(text: String) {
        secondButton.text = text
        hasSecondButton = true
    }

    fun setThirdButtonColor(color: Int) {
        thirdButton.setTextColor(color)
    }

    fun setThirdButtonText(text: String) {
        thirdButton.text = text
        hasThirdButton = true
    }

    /**
     * Applies the theme's selectable item background to each visible button, and a listSize of 0
     * or less changes nothing.
     */
    fun setDefaultBackgrounds(listSize: Int) {
        if (listSize >= 1) {
            val rippleAttrValue = TypedValue()
            context.theme.resolveAttribute(R.attr.selectableItemBackground, rippleAttrValue, true)

            firstButton.setBackgroundResource(rippleAttrValue.resourceId)
            if (listSize >= 2) {
                (if (hasSecondButton) secondButton else thirdButton).setBackgroundResource(rippleAttrValue.resourceId)
                if (listSize >= 3)
                    thirdButton.setBackgroundResource(rippleAttrValue.resourceId)
            }
        }
    }
    fun setRoundedBackgrounds(listSize: Int) {
        // Rounded corners go on the outer buttons. One button takes both top corners, two buttons
        // split left and right, and three leave the middle one with the plain theme ripple.
        when (listSize) {
            1 -> firstButton.setBackgroundResource(R.drawable.bg_selectable_top_rounded)
            2 -> {
                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_left_rounded)
                (if (hasSecondButton) secondButton else thirdButton).setBackgroundResource(R.drawable.bg_selectable_top_right_rounded)
            }
            3 -> {
                val rippleAttrValue = TypedValue()
                context.theme.resolveAttribute(R.attr.selectableItemBackground, rippleAttrValue, true)

                firstButton.setBackgroundResource(R.drawable.bg_selectable_top_left_rounded)
                secondButton.setBackgroundResource(rippleAttrValue.resourceId)
                thirdButton.setBackgroundResource(R.drawable.bg_selectable_top_right_rounded)
            }
            else -> ErrorReporter.reportException(RuntimeException("MultipleButtonsView has an invalid size"))
        }

    }

    fun updateButtons() {
        firstButton.setOnClickListener {
            buttonsClickListener?.onFirstButtonClick()
        }

        secondButton.setOnClickListener {
            buttonsClickListener?.onSecondButtonClick()
        }

        thirdButton.setOnClickListener {
            buttonsClickListener?.onThirdButtonClick()
        }

        // Starts at 1 because the first button is counted as visible without any check.
        var visibleButtons = 1
        if (hasSecondButton) {
            secondButtonGroup.visibility = View.VISIBLE
            visibleButtons++
        } else {
            secondButtonGroup.visibility = View.GONE
        }

        if (hasThirdButton) {
            thirdButtonGroup.visibility = View.VISIBLE
            visibleButtons++
        } else {
            thirdButtonGroup.visibility = View.GONE
        }

        if (useTopRoundedRipple)
            setRoundedBackgrounds(visibleButtons)
        else
            setDefaultBackgrounds(visibleButtons)
    }

    fun refresh() {
        updateButtons()
    }

    fun initViews(context: Context, attrs: AttributeSet?) {
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls below depend on.
        inflate(context, R.layout.multiple_buttons_view, this)

        firstButton = findViewById(R.id.first_button)
        firstSecondButtonSeparator = findViewById(R.id.separator_first_second_button)

        secondButton = findViewById(R.id.second_button)
        secondThirdButtonSeparator = findViewById(R.id.separator_second_third_button)

        thirdButton = findViewById(R.id.third_button)

        secondButtonGroup = findViewById(R.id.second_button_group)
        thirdButtonGroup = findViewById(R.id.third_button_group)

        attrs?.let {
            // Indices: 0 bottom spacing, 1/2 first text/color, 3/4 second text/color,
            // 5/6 third text/color, 7 rounded ripple flag
            val styleAttr = context.obtainStyledAttributes(attrs, ViewStyleables.MultipleButtonsView, 0, 0)

            // Read before the texts, though it only takes effect when updateButtons runs at the
            // end.
            useTopRoundedRipple = styleAttr.getBoolean(7, useTopRoundedRipple)

            setBottomSpacing(styleAttr.getDimension(0, 0F).toInt())

            styleAttr.getString(1)?.let {
                setFirstButtonText(it)
            }
            // Falls back to the color the layout gave the button when the attribute is absent.
            setFirstButtonColor(styleAttr.getColor(2, firstButton.currentTextColor))
            styleAttr.getString(3)?.let {
                setSecondButtonText(it)
                setSecondButtonColor(styleAttr.getColor(4, ContextColors.getColor(context, R.color.black)))
                hasSecondButton = true
                // Nested inside the second button's block, so a third text in XML is ignored
                // unless a second text is also present.
                styleAttr.getString(5)?.let {
                    setThirdButtonText(it)
                    setThirdButtonColor(styleAttr.getColor(6, ContextColors.getColor(context, R.color.black)))
                    hasThirdButton = true
                }
            }

            // Releases the TypedArray, and no attribute may be read from it after this.
            styleAttr.recycle()
        }

        // In the layout editor preview updateButtons is skipped, so the groups keep whatever
        // visibility the layout declares.
        if (!isInEditMode)
            updateButtons()
    }

    // *** Others *** //

    interface ButtonsClickListener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
        fun onThirdButtonClick()
    }

    /**
     * Open with empty bodies so callers can subclass it and override only the clicks they handle.
     */
    open class EmptyButtonsClickListener : ButtonsClickListener {
        override fun onFirstButtonClick() {}
        override fun onSecondButtonClick() {}
        override fun onThirdButtonClick() {}
    }
}

/*
 * Sets up a FilterTextView as a centred, clickable rounded button with a minimum height and
 * resource-based horizontal padding. Its four stroke and text colours, for the default and
 * selected states, are loaded from color resources and passed to the parent through updateColors.
 * The constructor requires a non-null AttributeSet.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.fennenex.player.letras.R
import com.fennenex.utillibrary.CustomViews.FilterTextView
import com.fennenex.utillibrary.Enums.ButtonColorsAttribute
import unnamed.ContextColors

class RoundedButton(context: Context, attrs: AttributeSet) : FilterTextView(context, attrs) {

    init {
        setupButton(context)
    }

    private fun setupButton(context: Context) {
        val padding = context.resources.getDimensionPixelOffset(R.dimen.rounded_button_padding_horizontal)

        isClickable = true
        gravity = Gravity.CENTER
        minHeight = context.resources.getDimensionPixelSize(R.dimen.rounded_button_default_height)
        // Only horizontal padding is set; vertical padding is 0, so the height comes from
        // minHeight and the text.
        setPadding(padding, 0, padding, 0)

        changeStyleAtSelected = false

        // Each ButtonColorsAttribute key is mapped to a resolved colour int, not a resource id.
        updateColors(hashMapOf(
                ButtonColorsAttribute.STROKE_DEFAULT to ContextColors.getColor(context, R.color.rounded_button_stroke_default),
                ButtonColorsAttribute.STROKE_SELECTED to ContextColors.getColor(context, R.color.rounded_button_stroke_selected),
                ButtonColorsAttribute.TEXT_SELECTED to ContextColors.getColor(context, R.color.rounded_button_text_selected),
                ButtonColorsAttribute.TEXT_DEFAULT to ContextColors.getColor(context, R.color.rounded_button_text_default)
        ))


    }

}

/*
 * Shows a footer line whose first "@" is drawn as an inline icon, tinted with a night color when
 * the system is in dark mode. Both constructors inflate the layout, look up the text view and the
 * padded container, then set the text once, so the tint follows the mode at construction.
 * Assigning enableDefaultPaddingTop sets or clears the container's top padding. The initial true
 * does not run the setter, so no padding is applied until the property is assigned.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ContextColors
import unnamed.R

internal class DefaultFooterView : ConstraintLayout {

    private lateinit var parentViewGroup: ConstraintLayout
    private lateinit var firstLine: TextView

    var enableDefaultPaddingTop: Boolean = true
        set(value) {
            if (value) {
                applyTopPadding()
            } else {
                clearTopPadding()
            }
            field = value
        }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.default_footer_view, this)
        firstLine = findViewById(R.id.text_first_part)
        parentViewGroup = findViewById(R.id.parent_view_group)
        setFooterText()
    }

    private fun isNightMode(resources: Resources): Boolean {
        // Masking keeps only the night bits of uiMode, so other mode flags don't affect the
        // comparison.
        return resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    private fun applyTopPadding() {
        val padding = resources.getDimension(R.dimen.footer_padding_top)
        // Left, right and bottom are set to 0, replacing any padding from the layout.
        parentViewGroup.setPadding(0, padding.toInt(), 0, 0)
    }

    private fun setFooterText() {
        val originalText = resources.getString(R.string.made_with_love_in_bh)
        // Only the first "@" becomes the icon; any later ones stay as text.
        val atSignIndex = originalText.indexOf("@")

        val emailIcon = ContextColors.getDrawable(context, R.drawable.footer_icon)!!

        if (isNightMode(resources)) {
            emailIcon.setTint(ContextColors.getColor(context, R.color.footer_icon_night_tint))
        }

        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size.
        emailIcon.setBounds(0, 0, emailIcon.intrinsicWidth, emailIcon.intrinsicHeight)

        val imageSpan = ImageSpan(emailIcon, ImageSpan.ALIGN_BASELINE)
        val spannableString = SpannableString(originalText)
        spannableString.setSpan(imageSpan, atSignIndex, atSignIndex + 1, 0)

        firstLine.text = spannableString
    }

    private fun clearTopPadding() {
        parentViewGroup.setPadding(0, 0, 0, 0)
    }
}

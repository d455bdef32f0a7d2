/*
 * Text view that parses every string it is given as HTML, so tags in the text become styled spans.
 * When the underline or bold XML attributes are set, the constructor wraps the current text in the
 * matching tags and sets it again, which parses it once more.
 */
package com.talmeto.letrasdesignsystem.customviews

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.R

open class HtmlMarkedTextView(
    context: Context,
    attributeSet: AttributeSet?,
) : AppCompatTextView(context, attributeSet) {

    init {
        applyAttributes(context, attributeSet)
    }

    private fun applyBold() {
        text = "<b>$text</b>"
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.HtmlMarkedTextView, 0, 0)

            val underline = a.getBoolean(R.styleable.HtmlMarkedTextView_underline, false)
            val bold = a.getBoolean(R.styleable.HtmlMarkedTextView_bold, false)

            // Both tags go in one string because each wrap turns the current styled text into a
            // plain string, so a second separate wrap would drop the first one's styling.
            if (underline && bold) {
                text = "<b><u>$text</u></b>"
            } else if (underline) {
                applyUnderline()
            } else if (bold) {
                applyBold()
            }

            a.recycle()
        }
    }

    private fun applyUnderline() {
        text = "<u>$text</u>"
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // A null text becomes an empty string before parsing.
        super.setText(Html.fromHtml(text?.toString().orEmpty(), Html.FROM_HTML_MODE_LEGACY), type)

        requestLayout()
    }
}

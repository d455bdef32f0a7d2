/*
 * Treats all its text as HTML: each setText turns newlines into <br/>, parses the markup in legacy
 * mode and requests a layout. Boolean style attributes can wrap the initial text in bold and/or
 * underline tags at construction.
 */
package com.talmeto.cosmosdesignsystem.customviews

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.Styleable

open class HtmlMarkedTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {
    init {
        readAttributes(context, attrs)
    }

    /**
     * With both flags set the text is wrapped in <b><u> at once; otherwise applyUnderline or
     * applyBold runs. Nothing is read when attrs is null.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, Styleable.HtmlMarkedTextView, 0, 0)
            if (typedArray.getBoolean(Styleable.HtmlMarkedTextView_underline, false)) {
                if (typedArray.getBoolean(Styleable.HtmlMarkedTextView_bold, false)) setText("<b><u>$text</u></b>") else applyUnderline()
            } else if (typedArray.getBoolean(Styleable.HtmlMarkedTextView_bold, false)) {
                applyBold()
            }
            typedArray.recycle()
        }
    }

    /**
     * Wraps the plain string of the current text, so spans already on it are not kept.
     */
    fun applyBold() = setText("<b>$text</b>")

    fun applyUnderline() = setText("<u>$text</u>")

    override fun setText(text: CharSequence?, type: BufferType?) {
        @Suppress("DEPRECATION")
        super.setText(Html.fromHtml(text?.toString().orEmpty().replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY), type)
        requestLayout()
    }
}

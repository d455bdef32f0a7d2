/*
 * A text view that parses every string it is given as HTML, keeping the raw string in markup; XML
 * flags read at construction can wrap it in underline and bold tags.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import unnamed.Styleable

class HtmlMarkedTextView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    private lateinit var markup: String

    init {
        applyAttributes(context, attrs)
    }

    private fun applyBold() {
        text = "<b>${markup}</b>"
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {

        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, Styleable.HtmlMarkedTextView, 0, 0)

        // Underline runs before bold, so applyBold wraps the markup applyUnderline just stored,
        // giving "<b><u>…</u></b>".
        if (typedArray.getBoolean(1, false)) {
            applyUnderline()
        }

        if (typedArray.getBoolean(0, false)) {
            applyBold()
        }

        typedArray.recycle()
    }

    private fun applyUnderline() {
        // Uses the displayed text's plain characters, so earlier parsed styling is dropped inside
        // the tag.
        text = "<u>${text}</u>"
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null becomes an empty string, so markup is always set.
        markup = text?.toString() ?: ""
        val formattedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(markup)
        }

        super.setText(formattedText, type)

        requestLayout()
    }
}

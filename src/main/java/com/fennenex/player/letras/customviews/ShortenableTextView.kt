/*
 * Shows the full text while it fits the view's measured width, and the short alternative once it
 * does not. setShortenableText measures the long text once with the current paint and stores both
 * texts in a TextsHolder. Every global layout pass, and each call to setShortenableText, picks the
 * text again for the current measuredWidth and hands it to super.setText.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShortenableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var textsHolder: TextsHolder? = null

    init {
        viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
    }

    fun setShortenableText(largeText: CharSequence, shortText: CharSequence?) {
        textsHolder = TextsHolder.create(paint, largeText, shortText)
        updateDisplayedText()
    }

    private fun onGlobalLayout() = updateDisplayedText()

    private fun updateDisplayedText() {
        // Until setShortenableText has been called there is no holder, so any text set the
        // ordinary way is left alone.
        val text = textsHolder?.getTextForWidth(measuredWidth) ?: return
        super.setText(text)
    }

    private data class TextsHolder private constructor(
        val largeText: CharSequence,
        val largeTextWidth: Int,
        val shortText: CharSequence?
    ) {

        fun getTextForWidth(width: Int): CharSequence = when {
            shortText == null -> largeText
            // The check uses the full measured width, padding included. For example, a 300 px long
            // text in a 250 px view shows the short text, while an exact 300 px fit keeps the long
            // one.
            largeTextWidth > width -> shortText
            else -> largeText
        }

        companion object {
            fun create(paint: Paint, largeText: CharSequence, shortText: CharSequence?): TextsHolder {
                // The width is taken with the paint as it is at this call, and toInt drops the
                // fractional pixel. Later changes to text size are not seen until
                // setShortenableText is called again.
                val largeTextWidth = paint.measureText(largeText.toString()).toInt()
                return TextsHolder(largeText, largeTextWidth, shortText)
            }
        }
    }

}

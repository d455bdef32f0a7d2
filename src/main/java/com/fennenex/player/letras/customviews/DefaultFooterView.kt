/*
 * Inflates a footer layout and fills its first text view with a string resource. In that text, the
 * first '@' character is replaced on screen by a heart drawable. Both constructors run the same
 * setup, so the text is ready as soon as the view exists.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fennenex.player.letras.R

class DefaultFooterView : ConstraintLayout {
    private lateinit var mFirstLine: TextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.default_footer, this)
        mFirstLine = findViewById(R.id.text_first_part)
        setupFooterText()
    }

    /**
     * The resource string needs an '@'; the span covers exactly that one character, from its index
     * to index + 1.
     */
    private fun setupFooterText() {
        val firstLine = resources.getString(R.string.made_with_love_in_bh)
        val imageTagPosition = firstLine.indexOf("@")
        // The non-null assertion throws if the drawable resource cannot be loaded.
        val heartDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mais_coracao)!!
        // ImageSpan draws within these bounds, so using the intrinsic size shows the heart at its
        // natural size, aligned to the text baseline.
        heartDrawable.setBounds(0, 0, heartDrawable.intrinsicWidth, heartDrawable.intrinsicHeight)
        val heartImageSpan = ImageSpan(heartDrawable, ImageSpan.ALIGN_BASELINE)
        val briefSpannableString = SpannableString(firstLine)
        briefSpannableString.setSpan(heartImageSpan, imageTagPosition, imageTagPosition + 1, 0)
        mFirstLine.text = briefSpannableString
    }
}

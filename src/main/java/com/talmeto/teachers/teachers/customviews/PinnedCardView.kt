/*
 * A ConstraintLayout that inflates a pin, a card and a text view, then styles them from XML
 * attributes, falling back to the pinnedCardViewStyle theme attribute. The init block inflates the
 * layout and looks up the three subviews before applyStyle runs, because every styling step writes
 * to those subviews. Text is set and read through the text property, which forwards to the inner
 * text view.
 */
package com.talmeto.teachers.teachers.customviews

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import unnamed.R

class PinnedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val pinView: View
    private val cardView: View
    private val textView: AppCompatTextView

    /**
     * Each read builds a new SpannableString from the text view's current text; the setter hands
     * the value straight to the text view.
     */
    var text: SpannableString
        get() = SpannableString(textView.text)
        set(value) {
            textView.text = value
        }

    init {
        // Initialise layout
        View.inflate(context, R.layout.pinned_card_view, this)

        // Find subviews
        pinView = findViewById(R.id.pin)
        cardView = findViewById(R.id.card)
        textView = findViewById(R.id.text)

        // The container itself takes no clicks or focus.
        isClickable = false
        isFocusable = false

        // Apply style
        applyStyle(context, attrs, R.attr.pinnedCardViewStyle)
    }

    /**
     * Each attribute is applied only when hasValue reports it, so anything left unset keeps the
     * look from the inflated layout. The obtained TypedArray is recycled at the end.
     */
    private fun applyStyle(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.PinnedCardView, defStyle, 0
        )

        // Apply text
        if (styledAttrs.hasValue(R.styleable.PinnedCardView_android_text)) {
            styledAttrs.getStringOrThrow(R.styleable.PinnedCardView_android_text)?.let {
                text = SpannableString(it)
            }
        }

        // Apply textAppearance
        if (styledAttrs.hasValue(R.styleable.PinnedCardView_android_textAppearance)) {
            val textAppearance = styledAttrs.getResourceIdOrThrow(R.styleable.PinnedCardView_android_textAppearance)
            TextViewCompat.setTextAppearance(textView, textAppearance)
        }

        // Apply textColor
        if (styledAttrs.hasValue(R.styleable.PinnedCardView_android_textColor)) {
            // This runs after textAppearance, so an explicit textColor overrides the colour that
            // the appearance sets.
            val textColor = styledAttrs.getColorOrThrow(R.styleable.PinnedCardView_android_textColor)
            textView.setTextColor(textColor)
        }

        // Apply cardBackgroundColor
        if (styledAttrs.hasValue(R.styleable.PinnedCardView_cardBackgroundColor)) {
            val color = styledAttrs.getColorOrThrow(
                R.styleable.PinnedCardView_cardBackgroundColor
            )
            cardView.tintBackground(color)
        }

        // Apply pinBackgroundColor
        if (styledAttrs.hasValue(R.styleable.PinnedCardView_pinBackgroundColor)) {
            styledAttrs.getColorOrThrow(R.styleable.PinnedCardView_pinBackgroundColor)
                .also { pinView.tintBackground(it) }
        }

        // Release
        styledAttrs.recycle()
    }

    /**
     * Expects the view to already have a background drawable from the layout. The drawable is
     * wrapped for tinting, and the wrapper is set back as the background.
     */
    private fun View.tintBackground(@ColorInt color: Int) {
        val wrappingDrawable = DrawableCompat.wrap(background)
        DrawableCompat.setTint(wrappingDrawable, color)
        background = wrappingDrawable
    }

}

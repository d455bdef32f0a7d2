/*
 * Shows a disclaimer message with an action text inflated from a layout. Text and action can come
 * from XML attributes or from the setters afterward. The message hides itself when empty, and
 * action clicks are reported with the card as the argument.
 */
package com.talmeto.cosmosdesignsystem.customviews.disclaimer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import unnamed.getStringOrNull

class DisclaimerCardView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val textView: AppCompatTextView
    private val actionTextView: AppCompatTextView

    init {
        inflate(context, R.layout.view_disclaimer_card, this)

        textView = findViewById(R.id.card_text)
        actionTextView = findViewById(R.id.card_action_text)

        // The card itself takes no clicks or focus; only the action text responds once a listener
        // is set on it.
        isClickable = false
        isFocusable = false

        applyAttributes(context, attrs, R.attr.disclaimerCardViewStyle)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.DisclaimerCardView,
            defStyleAttr,
            0
        )

        // A present but null value leaves the text view unchanged. An empty string hides it and
        // any other string shows it.
        if (arr.hasValue(R.styleable.DisclaimerCardView_disclaimerCardView_text)) {
            val text = arr.getStringOrNull(
                R.styleable.DisclaimerCardView_disclaimerCardView_text
            )
            text?.let {
                textView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                textView.text = text
            }
        }

        // Unlike the message, the action text keeps its visibility whatever its content.
        if (arr.hasValue(R.styleable.DisclaimerCardView_disclaimerCardView_action)) {
            val action = arr.getStringOrNull(
                R.styleable.DisclaimerCardView_disclaimerCardView_action
            )
            action?.let {
                actionTextView.text = action
            }
        }

        arr.recycle()
    }

    fun setText(text: String) {
        textView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        textView.text = text
    }

    fun setActionText(text: String) {
        actionTextView.text = text
    }

    fun setActionListener(action: OnActionClickListener) {
        // The callback receives this card, not the clicked text view.
        actionTextView.setOnClickListener { action.onAction(this) }
    }

    interface OnActionClickListener {
        fun onAction(view: DisclaimerCardView)
    }

}

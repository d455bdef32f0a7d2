/*
 * Inflates a title, description and radio button layout into this ConstraintLayout and fills both
 * texts from XML attributes when any are given. The description hides its own view when blank.
 * Checked state is read from the radio button and changed only through setChecked.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class TitleAndDescriptionRadioListItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var radioButton: AppCompatRadioButton

    /**
     * Reading returns the text view's current text. Setting "   " stores it but sets GONE, while
     * any non-blank value sets VISIBLE again.
     */
    var descriptionText: CharSequence
        get() = descriptionTextView.text
        set(value) {
            descriptionTextView.apply {
                text = value
            }
            descriptionTextView.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    val isRadioChecked: Boolean
        get() = radioButton.isChecked

    /**
     * The lateinit views are only assigned inside inflateViews, so reading descriptionText or
     * isRadioChecked before this runs would throw.
     */
    init {
        inflateViews(context, attrs)
    }

    private fun inflateViews(context: Context, attrs: AttributeSet?) {
        // Passing this as root attaches the layout's children directly to this view, which is why
        // findViewById on this finds them.
        View.inflate(context, R.layout.title_and_description_radio_list_item_view, this)

        titleTextView = findViewById(R.id.title_text_view)
        descriptionTextView = findViewById(R.id.description_text_view)
        radioButton = findViewById(R.id.radio_button_card)

        // With null attrs, for example when built in code, the texts keep the layout's defaults
        // and the description visibility is never adjusted.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.TitleAndDescriptionRadioListItemView, 0, 0)
            // Attribute indices: 0 = description, 1 = title
            titleTextView.text = attributes.getString(1) ?: ""
            // Assigns through the descriptionText setter, so the XML value also goes through the
            // isBlank call. A missing attribute becomes an empty string.
            descriptionText = attributes.getString(0) ?: ""
            attributes.recycle()
        }
    }

    /**
     * Returns early when the state already matches, so the radio button is only written on a real
     * change.
     */
    fun setChecked(checked: Boolean) {
        if (checked == isRadioChecked) {
            return
        }

        radioButton.isChecked = checked
    }
}

/*
 * Inflates a title and radio button layout into this ConstraintLayout and sets the title from XML
 * when attrs is non-null. The checked state is exposed read-only, and setChecked is the way to
 * change it.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class TitleRadioListItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var titleTextView: TextView
    private lateinit var radioButton: AppCompatRadioButton

    val isRadioChecked: Boolean
        get() = radioButton.isChecked

    init {
        inflateViews(context, attrs)
    }

    private fun inflateViews(context: Context, attrs: AttributeSet?) {
        // The children attach directly to this view, and the lateinit fields below are assigned
        // before any member can use them.
        View.inflate(context, R.layout.title_radio_list_item_view, this)

        titleTextView = findViewById(R.id.title_text_view)
        radioButton = findViewById(R.id.radio_button_card)

        // Null attrs leave the title at the layout's default text. A missing attribute sets an
        // empty title.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.TitleRadioListItemView, 0, 0)
            // Attribute index 0 = title
            titleTextView.text = attributes.getString(0) ?: ""
            attributes.recycle()
        }
    }

    /**
     * Same early return as a no-op guard: the radio button is written only when checked differs
     * from its current state.
     */
    fun setChecked(checked: Boolean) {
        if (checked == isRadioChecked) {
            return
        }

        radioButton.isChecked = checked
    }
}

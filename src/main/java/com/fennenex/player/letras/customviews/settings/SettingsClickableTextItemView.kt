/*
 * A settings row with a title, selected value, description and a "new" tag, whose texts come from
 * XML attributes or from the title, selectedValueText and descriptionText properties. Those
 * properties read and write the child text views directly. Outside the layout editor, the row is
 * made clickable and focusable and gets the theme's touch feedback background.
 */
package com.fennenex.player.letras.customviews.settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R
import unnamed.StyleableAttributes

class SettingsClickableTextItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }
    var selectedValueText: CharSequence
        get() = selectedValueView.text
        set(value) {
            selectedValueView.text = value
        }
    var descriptionText: CharSequence
        get() = descriptionTextView.text
        set(value) {
            descriptionTextView.text = value
        }

    /**
     * Assigned in init after inflation. Reading any of the text properties before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView
    private lateinit var selectedValueView: TextView
    private lateinit var tagNewView: View
    private lateinit var descriptionTextView: TextView

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.settings_clickable_text_item_view, this)
        titleView = findViewById(R.id.title)
        selectedValueView = findViewById(R.id.selected_value)
        tagNewView = findViewById(R.id.tag_new)
        descriptionTextView = findViewById(R.id.description)

        attrs?.let {
            // Attributes are read only when an AttributeSet is given. A view created with null
            // attrs keeps the texts from the layout.
            val typedArray = context.obtainStyledAttributes(
                it,
                StyleableAttributes.settingsClickableTextItemViewAttrs,
                0,
                0
            )

            // Attribute indices: 0 description, 1 description visible, 2 selected value, 3 title
            if (typedArray.hasValue(3)) {
                // Each text is applied only when its attribute is present and resolves to a
                // string, so the layout's default text stays otherwise.
                typedArray.getString(3)?.let { title = it }
            }

            if (typedArray.hasValue(2)) {
                typedArray.getString(2)?.let { selectedValueText = it }
            }

            if (typedArray.hasValue(0)) {
                typedArray.getString(0)?.let { descriptionText = it }
            }

            if (typedArray.hasValue(1)) {
                // The description text is read earlier, so the fallback sees it. Description
                // visibility changes only when this attribute is set.
                setDescriptionVisible(typedArray.getBoolean(1, descriptionText.isNotBlank()))
            }

            typedArray.recycle()
        }

        // The layout editor preview stops here, without the clickable state or the feedback
        // background.
        if (isInEditMode) return

        isClickable = true
        isFocusable = true

        val outValue = TypedValue()
        // Resolves the theme's selectableItemBackground to its drawable resource id, which becomes
        // the row background.
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    fun setDescriptionVisible(value: Boolean) {
        descriptionTextView.visibility = if (value) VISIBLE else GONE
    }

    fun setTagNewVisible(value: Boolean) {
        tagNewView.visibility = if (value) VISIBLE else GONE
    }
}

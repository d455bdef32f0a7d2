/*
 * Builds a settings row with a title, a description and a switch, inflated from a fixed layout and
 * filled from XML attributes. Outside edit mode the whole row is made clickable and forwards its
 * clicks to the switch, so tapping anywhere toggles it; the switch's checked-change events then
 * reach switchViewOnCheckChangeListener through handleSwitchCheckChanged. Because that listener is
 * read at each event, it can be assigned after construction.
 */
package com.fennenex.player.letras.customviews.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class SettingsItemWithDescriptionAndSwitchView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var titleView: TextView

    private lateinit var descriptionTextView: TextView

    private lateinit var switchView: Switch

    var switchViewOnCheckChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /** vars **/

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }

    var descriptionText: CharSequence
        get() = descriptionTextView.text
        set(value) { descriptionTextView.text = value }

    init {
        initSwitchView(context, attrs)
    }

    /** public **/

    fun setSwitchChecked(value: Boolean) { switchView.isChecked = value }

    fun setSwitchEnabled(value: Boolean) { switchView.isEnabled = value }

    /** private **/

    private fun setDescriptionVisible(value: Boolean) {
        descriptionTextView.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun handleSwitchCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Also fires when setSwitchChecked changes the state from code, since the switch notifies
        // its listener on any change of checked state.
        switchViewOnCheckChangeListener?.onCheckedChanged(buttonView, isChecked)
    }

    private fun handleRowClick(view: View) {
        // performClick toggles the switch, which in turn fires its checked-change listener, so a
        // row tap and a direct switch tap reach the same callback.
        switchView.performClick()
    }

    private fun initSwitchView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.settings_item_with_description_and_switch_view, this)

        titleView = findViewById(R.id.title)
        descriptionTextView = findViewById(R.id.description)
        switchView = findViewById(R.id.switch_view)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemWithDescriptionAndSwitchView, 0, 0)

            // Try to set a title text.
            if (a.hasValue(R.styleable.SettingsItemWithDescriptionAndSwitchView_title)) {
                a.getString(R.styleable
                    .SettingsItemWithDescriptionAndSwitchView_title)?.let {
                    title = it
                }
            }

            // Try to set a description text.
            if (a.hasValue(R.styleable.SettingsItemWithDescriptionAndSwitchView_description)) {
                a.getString(R.styleable
                    .SettingsItemWithDescriptionAndSwitchView_description)?.let {
                    descriptionText = it
                }
            }

            // Try to set the description visibility.
            if (a.hasValue(R.styleable.SettingsItemWithDescriptionAndSwitchView_descriptionVisible)) {
                // Title and description are applied above first, so the blank-description fallback
                // sees the text from XML.
                a.getBoolean(R.styleable
                    .SettingsItemWithDescriptionAndSwitchView_descriptionVisible, descriptionText.isNotBlank()).let {
                    setDescriptionVisible(it)
                }
            }

            a.recycle()
        }

        /* Skip the click listeners when on edit mode, thus they
         * are never triggered. */
        if (isInEditMode) return

        // Set only outside edit mode, together with the listeners, so the preview row takes no
        // clicks.
        isClickable = true
        isFocusable = true

        setOnClickListener(this::handleRowClick)
        switchView.setOnCheckedChangeListener(this::handleSwitchCheckChanged)
    }
}

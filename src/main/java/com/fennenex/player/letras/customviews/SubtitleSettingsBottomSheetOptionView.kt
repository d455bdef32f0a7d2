/*
 * One row of a subtitle settings sheet, made of a radio button, a label and a
 * SubtitleActionButton. configurationState decides which action preset is shown. NONE leaves both
 * buttons hidden whenever the state moves to it from another. The checked state, label and
 * configuration come from XML attributes, or defaults when there are none. Taps on the radio
 * button, the action button and the row itself go to an OptionListener. Whether the row can be
 * clicked and focused follows the radio button's visibility and enabled state through
 * updateClickable.
 */
package com.fennenex.player.letras.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class SubtitleSettingsBottomSheetOptionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var radioButton: RadioButton
    private lateinit var labelView: TextView
    private lateinit var actionButton: SubtitleActionButton

    var listener: OptionListener? = null

    var configurationState: ConfigurationState = DEFAULT_CONFIGURATION_STATE
        set(value) {
            // Because the field starts at NONE, assigning NONE at start-up returns here. The
            // buttons then keep whatever visibility the inflated layout gives them.
            if (value == field) {
                return
            }

            // Both buttons are hidden first, so NONE ends with both GONE, and each other state
            // shows them again.
            hideButtons()
            field = value

            when (field) {
                ConfigurationState.EDIT -> showEditState()
                ConfigurationState.SEND -> showSendState()
                ConfigurationState.WAITING_APPROVAL -> showWaitingApprovalState()
                ConfigurationState.NONE -> Unit
            }
        }

    var labelText: CharSequence?
        get() = labelView.text
        set(value) {
            labelView.text = value
        }

    init {
        initViews(context, attrs)
    }

    private fun onRadioButtonClicked(view: View) {
        // The click has already updated isChecked when this runs. A RadioButton stays checked when
        // tapped again, so repeated taps report true.
        val checked = (view as RadioButton).isChecked
        listener?.onCheckedChanged(checked)
    }

    private fun onActionButtonClicked(view: View?) {
        // The listener gets the button's current preset, which matches the last non-NONE
        // configurationState.
        listener?.onActionButtonClicked(actionButton.state)
    }

    private fun onRootClicked(view: View) {
        // The listener is set on this row in initViews, so the view passed is the row itself.
        listener?.onOptionClicked(view as SubtitleSettingsBottomSheetOptionView)
    }

    private fun applyAttributes(set: AttributeSet) {
        val atts = context.obtainStyledAttributes(
                set, R.styleable.SubtitleSettingsBottomSheetOptionView, 0, 0)

        val initialLabelText = atts.getText(R.styleable.SubtitleSettingsBottomSheetOptionView_optionLabelText)

        // The checked state is set before the configuration, so WAITING_APPROVAL unchecks the
        // radio even when optionChecked is true.
        setCheckedState(atts.getBoolean(R.styleable.SubtitleSettingsBottomSheetOptionView_optionChecked, false), false)
        labelText = initialLabelText

        // A missing attribute gives -1, which is NONE, and that makes the assignment a no-op.
        configurationState = ConfigurationState.fromAttrsValue(
                atts.getInt(R.styleable.SubtitleSettingsBottomSheetOptionView_optionConfigurationState, DEFAULT_CONFIGURATION_STATE.attrsValue))

        atts.recycle()
    }

    private fun applyDefaults() {
        setCheckedState(false, false)
        labelText = ""
        configurationState = DEFAULT_CONFIGURATION_STATE
    }

    private fun showEditState() {
        actionButton.state = SubtitleActionButton.State.EDIT
        actionButton.visibility = View.VISIBLE
        radioButton.visibility = View.VISIBLE
    }

    private fun showSendState() {
        actionButton.state = SubtitleActionButton.State.SEND
        actionButton.visibility = View.VISIBLE
        radioButton.visibility = View.VISIBLE
    }

    private fun showWaitingApprovalState() {
        // This unchecks without animation and does not call the listener, since only a tap reaches
        // onCheckedChanged.
        setCheckedState(false, false)
        actionButton.state = SubtitleActionButton.State.WAITING_APPROVAL
        actionButton.visibility = View.VISIBLE
        radioButton.visibility = View.VISIBLE
    }

    private fun initViews(context: Context, set: AttributeSet?) {
        View.inflate(context, R.layout.subtitle_settings_bottom_sheet_option_view, this)

        radioButton = findViewById(R.id.radio_button_card)
        labelView = findViewById(R.id.label)
        actionButton = findViewById(R.id.action_button)

        if (set != null) {
            applyAttributes(set)
        } else {
            applyDefaults()
        }

        // In the layout editor the attributes are still applied for the preview, but no click
        // handlers are attached.
        if (isInEditMode) {
            return
        }

        radioButton.setOnClickListener { onRadioButtonClicked(it) }
        actionButton.setOnClickListener { onActionButtonClicked(it) }
        // Setting this listener makes the row clickable until updateClickable next runs.
        setOnClickListener { onRootClicked(it) }
    }

    fun isRadioButtonEnabled(): Boolean = radioButton.isEnabled

    fun isRadioButtonVisible(): Boolean = radioButton.visibility == View.VISIBLE

    private fun hideButtons() {
        actionButton.visibility = View.GONE
        radioButton.visibility = View.GONE
    }

    fun setCheckedState(checked: Boolean, animate: Boolean) {
        // An unchanged value returns here and skips the drawable jump.
        if (radioButton.isChecked == checked) return

        radioButton.isChecked = checked

        if (!animate) {
            // Jumping the drawables skips the check animation, so the new state shows at once.
            radioButton.jumpDrawablesToCurrentState()
        }
    }

    private fun updateClickable() {
        // For example, setCheckable(false) or hiding the radio button also stops the row from
        // taking taps or focus.
        val clickable = isRadioButtonVisible() && isRadioButtonEnabled()
        isClickable = clickable
        isFocusable = clickable
    }

    fun setCheckable(value: Boolean) {
        if (radioButton.isEnabled == value) {
            return
        }

        radioButton.isEnabled = value
        // At 0.4 alpha both the radio button and the label appear dimmed while the row cannot be
        // checked.
        radioButton.alpha = if (value) 1f else 0.4f
        labelView.alpha = if (value) 1f else 0.4f
        updateClickable()
    }

    fun setRadioButtonVisible(value: Boolean) {
        val isVisible = radioButton.visibility == View.VISIBLE

        if (isVisible == value) {
            return
        }

        // Only the radio button changes here, and the action button's visibility is left as it is.
        radioButton.visibility = if (value) View.VISIBLE else View.GONE
        updateClickable()
    }

    enum class ConfigurationState(val attrsValue: Int) {
        NONE(-1),
        EDIT(0),
        SEND(1),
        WAITING_APPROVAL(2);

        companion object {
            fun fromAttrsValue(attrsValue: Int): ConfigurationState {
                // first throws NoSuchElementException for any value outside -1 to 2.
                return ConfigurationState.values().first { it.attrsValue == attrsValue }
            }
        }
    }

    interface OptionListener {
        fun onOptionClicked(view: SubtitleSettingsBottomSheetOptionView)
        fun onCheckedChanged(checked: Boolean)
        fun onActionButtonClicked(state: SubtitleActionButton.State)
    }

    /**
     * This class provides no bodies, so subclasses must still implement all three callbacks.
     */
    abstract class OptionListenerAdapter : OptionListener

    companion object {
        private val DEFAULT_CONFIGURATION_STATE = ConfigurationState.NONE
    }
}

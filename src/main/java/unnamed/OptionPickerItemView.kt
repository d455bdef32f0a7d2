/*
 * A picker row that inflates a label and a radio button and makes the whole row the tap target.
 * The radio button is kept unclickable and unfocusable. A tap on the row forwards to
 * radioButton.performClick(), which runs radioClickListener. setItemChecked sets the button's
 * checked state from outside.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

@Suppress("unused")
class OptionPickerItemView : ConstraintLayout {

    private lateinit var radioButton: RadioButton
    private lateinit var labelView: TextView

    var optionText: String
        get() = labelView.text.toString()
        set(value) {
            labelView.text = value
        }

    /**
     * Must be set after construction, because initView assigns radioButton; each assignment
     * reapplies the flags below.
     */
    var radioClickListener: OnClickListener? = null
        set(value) {
            field = value
            radioButton.setOnClickListener(value)
            // setOnClickListener makes the view clickable again, so clickability is switched off
            // afterwards and taps reach the radio button only through the row.
            radioButton.isClickable = false
            radioButton.isFocusable = false
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.option_picker_pop_up_item_view, this)

        isClickable = true
        isFocusable = true

        labelView = findViewById(R.id.label_view)
        radioButton = findViewById(R.id.radio_button_card)

        if (isInEditMode) return

        setOnClickListener { it ->
            radioButton.performClick()
        }
    }

    fun setItemChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }
}

/*
 * Builds a row that inflates a title, a text line and a switch into itself, styles both labels
 * from XML attributes, and forwards checked state and listener calls to the switch. Construction
 * runs inflation and styling once, so the lateinit views are set before any public method can run.
 */
package com.fennenex.player.letras.CustomViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.fennenex.player.letras.R
import unnamed.Styleable
import unnamed.v7

class SwitchWithTitle(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {

    private lateinit var titleView : TextView
    private lateinit var textView : TextView
    private lateinit var switchView : Switch
    private lateinit var textContainer: ViewGroup

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val view = View.inflate(context, R.layout.switch_with_title, this)
        titleView = view.findViewById(R.id.title)
        textView = view.findViewById(R.id.text)
        switchView = view.findViewById(R.id.layout_switch)
        textContainer = view.findViewById(R.id.text_container)
        // Tapping the label area clicks the switch, so the whole row toggles and fires any
        // registered listener.
        textContainer.setOnClickListener { switchView.performClick() }
        attrs?.let {
            val defaultColor = v7.c(context, R.color.system_gray_7)
            val a: TypedArray = context.obtainStyledAttributes(it, Styleable.SwitchWithTitle)
            try {
                val text = a.getString(0)
                // -1 marks an absent size, so the checks below keep the layout's own size unless
                // one was given.
                val textSize = a.getDimension(2, -1f)
                val textColor = a.getColor(1, defaultColor)
                val title = a.getString(3)
                val titleSize = a.getDimension(5, -1f)
                val titleColor = a.getColor(4, defaultColor)
                // Missing or empty strings keep the text from the inflated layout.
                if (!text.isNullOrEmpty()) {
                    textView.text = text
                }
                if (textSize != -1f) {
                    // getDimension already returns pixels, hence the pixel unit rather than sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
                // Color is always applied, falling back to the default when unset.
                textView.setTextColor(textColor)
                if (!title.isNullOrEmpty()) {
                    titleView.text = title
                }
                if (titleSize != -1f) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                }
                titleView.setTextColor(titleColor)
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            } finally {
                // Recycling in finally releases the array even when styling throws.
                a.recycle()
            }
        }
    }

    fun setChecked(checked: Boolean) {
        // Changing the state from code still notifies the listener, as with any CompoundButton.
        switchView.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchView.setOnCheckedChangeListener(listener)
    }
}

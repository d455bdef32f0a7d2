/*
 * Builds a settings section header with a title and an info button, inflating a fixed layout and
 * applying the title and button visibility from XML attributes. Taps on the info button reach
 * infoButtonOnClickListener through handleInfoButtonClick, which reads the listener at click time,
 * so it can be assigned after construction; in edit mode no listener is attached.
 */
package com.fennenex.player.letras.customviews.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class SettingsSectionHeaderWithInfoButtonView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var titleView: TextView

    private lateinit var infoButton: ImageView

    var infoButtonOnClickListener: View.OnClickListener? = null

    /** vars **/

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }

    init {
        initInfoButtonView(context, attrs)
    }

    /** public **/

    fun setInfoButtonVisible(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden info button takes no space in the layout.
        infoButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    /** private **/

    private fun handleInfoButtonClick(view: View) {
        infoButtonOnClickListener?.onClick(view)
    }

    private fun initInfoButtonView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.settings_section_header_with_info_button_view, this)

        titleView = findViewById(R.id.title)
        infoButton = findViewById(R.id.info_button)

        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.SettingsSectionHeaderWithInfoButtonView, 0, 0)

            // Try to set a title text.
            if (a.hasValue(R.styleable.SettingsSectionHeaderWithInfoButtonView_title)) {
                a.getString(R.styleable
                    .SettingsSectionHeaderWithInfoButtonView_title)?.let {
                    title = it
                }
            }

            // Try to set the info button visibility.
            if (a.hasValue(R.styleable.SettingsSectionHeaderWithInfoButtonView_infoButtonVisible)) {
                // Only applied when the attribute is given; otherwise the info button keeps the
                // visibility set in the layout.
                a.getBoolean(R.styleable
                    .SettingsSectionHeaderWithInfoButtonView_infoButtonVisible, false).let {
                    setInfoButtonVisible(it)
                }
            }

            // Releases the TypedArray after both attributes are read.
            a.recycle()
        }

        /* Skip the click listener when on edit mode, thus it
         * is never triggered. */
        if (isInEditMode) return

        // While infoButtonOnClickListener is null, taps on the button have no effect.
        infoButton.setOnClickListener(this::handleInfoButtonClick)
    }
}

/*
 * Shows a confirmation footer for a language change. It inflates the shared confirm layout into
 * itself and keeps its save button, cancel button and title. Taps on the buttons go to whichever
 * listener is set at the moment of the tap. The title is filled by setText, which formats the
 * chosen language into a string resource.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews.floatingfooter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennenex.player.letras.R

class ChangeLanguageConfirmView @JvmOverloads constructor(
        context: Context,
        attrset: AttributeSet? = null,
        defAttrs: Int = 0
) : ConstraintLayout(context, attrset, defAttrs) {

    interface ChangeLanguageConfirmListener {
        fun onSave()
        fun onCancel()
    }

    private val saveButton: View
    private val cancelButton: View
    private val title: TextView
    var onClickListener: ChangeLanguageConfirmListener? = null

    init {
        View.inflate(context, R.layout.lyrics_footer_confirm, this)
        // Clickable and focusable so that touches on the footer's empty areas are consumed here
        // rather than passing to views behind it.
        isClickable = true
        isFocusable = true

        setBackgroundResource(R.drawable.lyrics_text_size_changer_menu_background)

        saveButton = findViewById(R.id.save_button)
        cancelButton = findViewById(R.id.cancel_button)
        title = findViewById(R.id.title)

        // In the layout editor preview no click listeners are attached.
        if (!isInEditMode) {
            saveButton.setOnClickListener { onClickListener?.onSave() }
            cancelButton.setOnClickListener { onClickListener?.onCancel() }
        }
    }

    fun setText(language: String) {
        title.text = context.resources.getString(
            R.string.change_language_title,
            language)
    }
}

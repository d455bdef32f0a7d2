/*
 * A horizontal row of three chips (original, translation, meaning) that keeps exactly one chip
 * selected at a time. It hands taps to a ButtonClickListener, and a tap on an already selected
 * chip goes out as a close callback. The close icons on the original and translation chips show
 * only when their matching multiple-modes flag is on and that chip is selected. They are rechecked
 * whenever the flag or the chip's selection changes. showOriginalAndTranslationMode hides the
 * original chip and remembers the current selection, and restoreTranslationMode undoes this, so
 * the two are meant to be called as a pair.
 */
package com.fennenex.player.letras.lyricsactivity.presenter.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fennenex.player.letras.R
import com.fennenex.player.letras.customviews.LetrasChip

class LyricsLanguageButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var multipleTranslationModesEnabled = false
        set(value) {
            // Skips the close-icon refresh when the flag is unchanged.
            if (field == value) return

            field = value
            updateTranslationCloseIcon()
        }

    var multipleOriginalModesEnabled = false
        set(value) {
            if (field == value) return

            field = value
            updateOriginalCloseIcon()
        }

    private lateinit var originalButton: LetrasChip
    private lateinit var translationButton: LetrasChip
    private lateinit var meaningButton: LetrasChip

    private var buttons: List<LetrasChip>? = null

    private var selectedButton: LetrasChip? = null
    /**
     * The selection remembered while the combined original-and-translation mode is active; it is
     * null outside that mode.
     */
    private var savedSelectedButton: LetrasChip? = null

    var onButtonClickListener: ButtonClickListener? = null

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.lyrics_language_buttons_view, this)

        originalButton = findViewById(R.id.original_button)
        translationButton = findViewById(R.id.translation_button)
        meaningButton = findViewById(R.id.meaning_button)

        // This must be assigned before setCurrentSelectedButton runs, because that method only
        // changes chips found in this list.
        buttons = listOf(originalButton, translationButton, meaningButton)
        // Runs before the edit-mode check so the layout preview also shows the original chip
        // selected.
        setCurrentSelectedButton(originalButton)

        if (!isInEditMode) {
        originalButton.setOnClickListener(::onOriginalButtonClick)
        translationButton.setOnClickListener(::onTranslationButtonClick)
        meaningButton.setOnClickListener(::onMeaningButtonClick)

        originalButton.setOnCloseIconClickListener(::onOriginalCloseIconClick)
        translationButton.setOnCloseIconClickListener(::onTranslationCloseIconClick)

        // setCurrentSelectedButton changes isSelected, and these listeners react to that change so
        // the close icons stay in step with the selection.
        originalButton.setOnSelectedChangeListener { _, _ -> onOriginalSelectionChanged() }
        translationButton.setOnSelectedChangeListener { _, _ -> onTranslationSelectionChanged() }
        }
    }

    private fun onOriginalButtonClick(view: View) {
        // Tapping the original chip while it is already selected is reported the same way as
        // tapping its close icon.
        if (originalButton.isSelected) {
            onButtonClickListener?.onOriginalCloseClick(view)
        } else {
            onButtonClickListener?.onOriginalClick(view)
        }
    }

    private fun onTranslationButtonClick(view: View) {
        if (translationButton.isSelected) {
            onButtonClickListener?.onTranslationCloseClick(view)
        } else {
            onButtonClickListener?.onTranslationClick(view)
        }
    }

    private fun onMeaningButtonClick(view: View) {
        onButtonClickListener?.onMeaningClick(view)
    }

    private fun onOriginalCloseIconClick(view: View) {
        onButtonClickListener?.onOriginalCloseClick(view)
    }

    private fun onTranslationCloseIconClick(view: View) {
        onButtonClickListener?.onTranslationCloseClick(view)
    }

    private fun onOriginalSelectionChanged() {
        updateOriginalCloseIcon()
    }

    private fun onTranslationSelectionChanged() {
        updateTranslationCloseIcon()
    }

    /**
     * Sets both isSelected and isChecked on every chip. For example, passing meaningButton clears
     * the original and translation chips and marks meaning, while passing null clears all three.
     */
    private fun setCurrentSelectedButton(button: LetrasChip?) {
        buttons?.forEach {
            it.isSelected = it == button
            it.isChecked = it == button
        }
        selectedButton = button
    }

    fun setMeaningButtonVisible(visible: Boolean) {
        meaningButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The original chip is about to be hidden, so a selection on it moves to the translation chip.
     * Calling this twice in a row replaces the remembered selection with the translation chip.
     */
    fun showOriginalAndTranslationMode() {
        savedSelectedButton = selectedButton
        if (originalButton.isSelected) {
            setCurrentSelectedButton(translationButton)
        }

        originalButton.visibility = View.GONE
        translationButton.text = context.getString(R.string.original_and_translation_button_text)
    }

    fun selectMeaningButton() {
        setCurrentSelectedButton(meaningButton)
    }

    fun selectOriginalButton() {
        setCurrentSelectedButton(originalButton)
    }

    fun selectTranslationButton() {
        setCurrentSelectedButton(translationButton)
    }

    fun restoreTranslationMode() {
        translationButton.text = context.getString(R.string.translation_button_text)
        originalButton.visibility = View.VISIBLE

        // If the meaning chip was selected when the mode started or is selected now, the current
        // selection is left alone. Otherwise the remembered chip comes back; for example, original
        // (saved) replaces translation (current).
        if (savedSelectedButton != meaningButton && selectedButton != meaningButton) {
            savedSelectedButton?.let { setCurrentSelectedButton(it) }
        }

        savedSelectedButton = null
    }

    private fun updateOriginalCloseIcon() {
        // The icon is visible only when both conditions hold; turning either the flag or the
        // selection off hides it.
        originalButton.setCloseIconVisible(multipleOriginalModesEnabled && originalButton.isSelected)
    }

    private fun updateTranslationCloseIcon() {
        translationButton.setCloseIconVisible(multipleTranslationModesEnabled && translationButton.isSelected)
    }

    interface ButtonClickListener {
        fun onOriginalClick(v: View)
        fun onTranslationClick(v: View)
        fun onMeaningClick(v: View)
        fun onOriginalCloseClick(v: View)
        fun onTranslationCloseClick(v: View)
    }
}

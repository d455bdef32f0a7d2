/*
 * Shows a pair of chips for choosing between the original lyrics and a translation, inflated from
 * the view's layout. Calling selectOriginal or selectTranslation leaves exactly one chip selected
 * and checked. Clicks, close-icon clicks and selection changes on the chips go to listener objects
 * built around this view, and these are attached only outside the layout editor. After each
 * changed layout pass, the shorter chip is stretched to the taller chip's height. The translation
 * chip's close icon is shown only while multiple translation modes are on and that chip is
 * selected.
 */
package com.fennenex.player.letras.lyricsactivity.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.fennenex.player.letras.CustomViews.LetrasChip
import com.fennenex.player.letras.R

import unnamed.CloseIconClickListener
import unnamed.OriginalButtonClickListener
import unnamed.SelectedChangeListener
import unnamed.TranslationButtonClickListener

/** ViewGroup that controls the translation (dis)abling logic. **/
class LyricsLanguageButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs) {

  lateinit var originalButton: LetrasChip
  lateinit var translationButton: LetrasChip

  /**
   * Settable from outside; no method in this class reads it.
   */
  var onButtonClickListener: ButtonClickListener? = null

  var multipleTranslationModesEnabled: Boolean = false
    set(value) {
      // Returning early on an unchanged value avoids a redundant close-icon update.
      if (field == value) return
      field = value
      updateCloseIconVisibility()
    }

  init {
    orientation = HORIZONTAL
    inflate(context, R.layout.lyrics_language_buttons_view, this)

    originalButton = findViewById(R.id.original_button)
    translationButton = findViewById(R.id.translation_button)

    // isInEditMode is true in the layout editor preview, where the listener objects are not
    // attached.
    if (!isInEditMode) {
      originalButton.setOnClickListener(OriginalButtonClickListener(this))
      translationButton.setOnClickListener(TranslationButtonClickListener(this))
      translationButton.setOnCloseIconClickListener(CloseIconClickListener(this))
      translationButton.setOnSelectedChangeListener(SelectedChangeListener(this))
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    if (changed) {
      adjustButtonHeights()
    }
  }

  /**
   * Forces both buttons to have the same height.
   */
  private fun adjustButtonHeights() {
    // Example: original 48 px and translation 40 px, so the translation chip's layout height
    // becomes 48. Equal heights change nothing. requestLayout makes the new height take effect in
    // a later pass.
    if (originalButton.height > translationButton.height) {
      val height = originalButton.height
      translationButton.layoutParams.height = height
      translationButton.invalidate()
      translationButton.requestLayout()
    } else if (originalButton.height < translationButton.height) {
      val height = translationButton.height
      originalButton.layoutParams.height = height
      originalButton.invalidate()
      originalButton.requestLayout()
    }
  }

  fun selectOriginal() {
    originalButton.isSelected = true
    originalButton.isChecked = true
    translationButton.isSelected = false
    translationButton.isChecked = false
  }

  fun selectTranslation() {
    translationButton.isSelected = true
    translationButton.isChecked = true
    originalButton.isSelected = false
    originalButton.isChecked = false
  }

  private fun updateCloseIconVisibility() {
    // This is re-evaluated only when the mode flag changes, because selectOriginal and
    // selectTranslation do not call it.
    translationButton.setCloseIconVisible(multipleTranslationModesEnabled && translationButton.isSelected)
  }

  interface ButtonClickListener {
    fun onOriginalClick(v: View)

    fun onTranslationClick(v: View)

    fun onCloseIconClick(v: View)
  }

}

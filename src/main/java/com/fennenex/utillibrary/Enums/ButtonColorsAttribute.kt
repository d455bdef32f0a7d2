package com.fennenex.utillibrary.Enums

import androidx.annotation.ColorRes
import com.fennenex.player.letras.R

/** The colours of a filter button, one for each part (background, stroke, text) and state, with their defaults. */
enum class ButtonColorsAttribute(@ColorRes val color: Int) {
    BG_DEFAULT(R.color.filter_button_bg_default),
    BG_PRESSED(R.color.filter_button_bg_pressed),
    BG_REMOVED(R.color.filter_button_bg_removed),
    BG_SELECTED(R.color.filter_button_bg_selected),
    STROKE_DEFAULT(R.color.rounded_button_stroke_default),
    STROKE_PRESSED(R.color.filter_button_stroke_pressed),
    STROKE_REMOVED(R.color.filter_button_stroke_removed),
    STROKE_SELECTED(R.color.rounded_button_stroke_selected),
    TEXT_DEFAULT(R.color.rounded_button_text_default),
    TEXT_REMOVED(R.color.filter_button_text_removed),
    TEXT_SELECTED(R.color.rounded_button_text_selected)
}

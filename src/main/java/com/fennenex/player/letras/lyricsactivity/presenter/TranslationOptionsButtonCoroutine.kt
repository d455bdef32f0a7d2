/*
 * Passes a tap on the translation options button to the activity's click handler.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import android.view.View

suspend fun LyricsActivity.translationOptionsButtonCoroutine(view: View) {
    handleTranslationOptionsButtonClick(view)
}

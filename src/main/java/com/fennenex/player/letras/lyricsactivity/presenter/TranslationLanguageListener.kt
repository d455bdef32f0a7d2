/*
 * Bridges a plain callback to the suspending language selection by launching it in the activity's
 * lifecycle scope, cancelled when that lifecycle ends.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class TranslationLanguageListener(
    private val activity: LyricsActivity
) : (String) -> Unit {
    override fun invoke(language: String) {
        activity.lifecycleScope.launch {
            translationLanguageSuspend(activity, language)
        }
    }
}

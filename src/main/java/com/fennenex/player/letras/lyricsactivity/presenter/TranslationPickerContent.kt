/*
 * Composes the translation picker sheet from the activity's state as it stands at composition,
 * wiring new language and dismiss listeners into it on every run.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fennenex.player.letras.R

import kotlin.jvm.internal.Ref

import unnamed.TranslationPickerSheet

internal class TranslationPickerContent(
    private val activity: LyricsActivity,
    private val languages: Ref.ObjectRef<List<String>>
) {
    @Composable
    operator fun invoke() {
        TranslationPickerSheet(
            activity.isTranslationEnabled(),
            stringResource(R.string.translation_language_title),
            activity.getCurrentTranslationLanguage(),
            activity.forwardLanguageOptions(activity.getCurrentTranslationLanguage(), languages.element),
            TranslationLanguageListener(activity),
            TranslationDismissListener(activity)
        )
    }
}

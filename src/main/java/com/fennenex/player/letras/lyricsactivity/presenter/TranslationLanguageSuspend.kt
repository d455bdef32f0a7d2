/*
 * Suspending step that passes the picked language to the activity's translation selection.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

internal suspend fun translationLanguageSuspend(
    activity: LyricsActivity,
    language: String
) {
    activity.selectTranslationLanguage(language)
}

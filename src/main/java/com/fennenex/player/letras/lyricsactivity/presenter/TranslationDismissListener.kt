package com.fennenex.player.letras.lyricsactivity.presenter

internal class TranslationDismissListener(
    private val activity: LyricsActivity
) : () -> Unit {
    /**
     * Dismissing the picker turns scrolling back on through the activity.
     */
    override fun invoke() {
        activity.forwardScrollEnabled(true)
    }
}

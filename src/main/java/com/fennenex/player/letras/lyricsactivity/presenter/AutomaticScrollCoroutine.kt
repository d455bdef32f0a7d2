/*
 * Hands the automatic-scroll step to forwardLoadMeaning on the lyrics activity.
 */
package com.fennenex.player.letras.lyricsactivity.presenter

suspend fun LyricsActivity.automaticScrollCoroutine() {
    forwardLoadMeaning()
}

/*
 * Enumerates the states the lyrics page can show. isTranslationRelated is true only for
 * TRANSLATION_NOT_FOUND and false for every other constant.
 */
package com.fennenex.player.letras.lyricsactivity.entity

enum class PageMode {
    LYRICS, OFFLINE, LYRICS_NOT_FOUND, INSTRUMENTAL, LYRICS_NOT_SAVED, LOADING, LYRICS_UNAUTHORIZED,
    FETCHING_PLAYLIST, SPOTIFY_AD, SERVER_ERROR, GENERIC_API_ERROR, TRANSLATION_NOT_FOUND, MEANING;

    val isTranslationRelated: Boolean
        get() {
            return when (this) {
                TRANSLATION_NOT_FOUND -> true
                else -> false
            }
        }
}

package com.fennenex.player.letras.backend.analytics

import com.fennenex.player.letras.enums.AudioSource

/**
 * Describes what is the source of the song loaded into the Player while Lyrics screen is opened
 */
enum class LyricsViewAudioSource(val value: String) {
    LIBRARY("library"),
    YOUTUBE("youtube"),
    SPOTIFY("spotify"),
    GENERIC_INTEGRATION("generic_integration"),
    ;

    companion object {

        /**
         * Callable from Java as LyricsViewAudioSource.toAudioSource.
         */
        @JvmStatic
        fun toAudioSource(source: AudioSource?): LyricsViewAudioSource? {
            // Null input gives null. There is no else branch, so a new AudioSource constant must
            // be mapped here before the code compiles.
            return when (source) {
                null -> null
                AudioSource.YOUTUBE -> YOUTUBE
                AudioSource.LIBRARY -> LIBRARY
                AudioSource.SPOTIFY -> SPOTIFY
                AudioSource.GENERIC_INTEGRATION -> GENERIC_INTEGRATION
            }
        }
    }
}

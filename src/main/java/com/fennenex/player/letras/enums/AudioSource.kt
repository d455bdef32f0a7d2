/*
 * Lists the audio sources, each with a numeric id, an icon and a display name. The id is what
 * fromId uses to restore a source.
 */
package com.fennenex.player.letras.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fennenex.player.letras.R

enum class AudioSource(val id: Int, @DrawableRes val imageRes: Int, @StringRes val nameRes: Int) {
    YOUTUBE(0, R.drawable.ic_fonte_de_audio_youtube, R.string.youtube),
    LIBRARY(1, R.drawable.ic_fonte_de_audio_biblioteca, R.string.library),
    SPOTIFY(2, R.drawable.ic_letra_player_spotify, R.string.spotify),
    GENERIC_INTEGRATION(3, R.drawable.ic_biblioteca_source_streaming, R.string.generic_integration_source);

    companion object {

        /**
         * Defines the default audio source.
         */
        val default: AudioSource = YOUTUBE

        /**
         * Searches the constants for a matching id and returns null for an unknown id, for example
         * 7.
         */
        fun fromId(id: Int) = AudioSource.values().find { it.id == id }
    }
}

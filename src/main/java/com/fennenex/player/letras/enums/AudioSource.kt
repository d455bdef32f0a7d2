package com.fennenex.player.letras.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.player.PlayerFacade

/**
 * id is the numeric key fromId searches by, so ids must stay unique and unchanged.
 */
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
         * Retrieves the AudioSource which maps to the specified playerMode.
         */
        @JvmStatic
        fun fromPlayerMode(playerMode: PlayerFacade.PlayerMode) =
                when (playerMode) {
                    // Local, streamed and media player modes all map to LIBRARY; any mode not
                    // listed falls back to YOUTUBE, matching default.
                    PlayerFacade.PlayerMode.LOCAL_MP3 -> LIBRARY
                    PlayerFacade.PlayerMode.YOUTUBE_VIDEO -> YOUTUBE
                    PlayerFacade.PlayerMode.STREAM_MP3 -> LIBRARY
                    PlayerFacade.PlayerMode.MEDIA_PLAYER -> LIBRARY
                    PlayerFacade.PlayerMode.SPOTIFY -> SPOTIFY
                    PlayerFacade.PlayerMode.GENERIC_INTEGRATION -> GENERIC_INTEGRATION
                    else -> YOUTUBE
                }

        /**
         * Returns null for an unknown id instead of falling back to default.
         */
        fun fromId(id: Int) = AudioSource.values().find { it.id == id }
    }
}

package com.fennenex.player.letras.backend.analytics

import com.fennenex.player.letras.backend.models.media.Media

/**
 * Describes what is the source of the song which is showing into the lyrics view.
 * This source is different from [AudioSource] that refers to what content is used to play through the Player.
 *
 * The song source represents the source of the metadata user is visualizing.
 */
enum class LyricsViewSongSource(val value: String) {
    LETRAS("letras"),
    LOCAL("local"),
    OTHER_PLAYER("other_player"),
    LOCAL_STREAM("local_stream"),
    SPOTIFY("spotify"),
    YOUTUBE("youtube"),
    SHAZAM_KIT("shazam_kit"),
    ;

    companion object {

        @JvmStatic
        fun toSongSource(source: Media.Source): LyricsViewSongSource {
            // Every Media.Source constant is listed with no else branch. Adding one breaks
            // compilation until it is mapped here.
            return when (source) {
                Media.Source.LETRAS -> LETRAS
                Media.Source.LOCAL -> LOCAL
                Media.Source.OTHER_PLAYER -> OTHER_PLAYER
                Media.Source.LOCAL_STREAM -> LOCAL_STREAM
                Media.Source.SPOTIFY -> SPOTIFY
                Media.Source.YOUTUBE -> YOUTUBE
                Media.Source.SHAZAM_KIT -> SHAZAM_KIT
            }
        }
    }
}

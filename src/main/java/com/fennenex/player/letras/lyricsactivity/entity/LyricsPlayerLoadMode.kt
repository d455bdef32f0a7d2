/*
 * Enumerates the player load modes; InitialConfig stores one in a Parcel by its constant name.
 */
package com.fennenex.player.letras.lyricsactivity.entity

enum class LyricsPlayerLoadMode {
    NONE, YOUTUBE_VIDEO, AUDIO, AUDIO_TO_VIDEO, VIDEO_TO_AUDIO
}

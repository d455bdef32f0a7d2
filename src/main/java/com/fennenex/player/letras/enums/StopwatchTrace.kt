/*
 * Names of the timed stopwatch traces, covering display of home, lyrics and library and loading of
 * the library.
 */
package com.fennenex.player.letras.enums

enum class StopwatchTrace(val value: String) {
    DISPLAY_HOME_ON_APP_LAUNCH("display_home_on_launch"),
    DISPLAY_LYRICS("display_lyrics"),
    DISPLAY_LYRICS_ON_SONG_CHANGED("display_lyrics_on_song_changed"),
    DISPLAY_LIBRARY_ON_APP_LAUNCH("display_library_on_launch"),
    LOAD_LIBRARY("load_library")
}

package com.fennenex.player.letras.backend.analytics

/**
 * Params related with Lyrics screen
 */
enum class LyricsParams(val value: String) {
    /**
     * Constant names differ from the keys sent; for example, LANGUAGE goes out as
     * translation_lang.
     */
    LYRICS_MODE("mode"),
    LANGUAGE("translation_lang"),
    AUDIO_SOURCE("audio_source"),
    LYRICS_SOURCE("source")
}

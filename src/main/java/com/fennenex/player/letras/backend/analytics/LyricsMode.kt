/*
 * Lists five lyrics display modes, each paired with the short string stored in value.
 */
package com.fennenex.player.letras.backend.analytics

enum class LyricsMode(val value: String) {
    ORIGINAL("original"),
    TRANSLATION("translation"),
    ORIGINAL_ABOVE_TRANSLATION("orig_above_trans"),
    TRANSLATION_ABOVE_ORIGINAL("trans_above_orig"),
    SIDE_BY_SIDE("side_by_side"),
    ;

    companion object
}

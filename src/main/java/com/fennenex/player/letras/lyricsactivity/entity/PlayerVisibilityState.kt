/*
 * Enumerates player visibility states, with APPEARING and DISAPPEARING alongside VISIBLE and
 * HIDDEN.
 */
package com.fennenex.player.letras.lyricsactivity.entity

enum class PlayerVisibilityState {
    UNDEFINED, VISIBLE, DISAPPEARING, HIDDEN, APPEARING
}

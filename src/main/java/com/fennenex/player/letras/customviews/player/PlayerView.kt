package com.fennenex.player.letras.customviews.player

/**
 * A player on screen that makes room for the Academy while it is open.
 */
interface PlayerView {
    fun updateForAcademyOpened(animate: Boolean)
    fun updateForAcademyClosed(animate: Boolean)
}

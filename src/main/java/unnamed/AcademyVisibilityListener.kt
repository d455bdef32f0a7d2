package unnamed

import com.fennenex.player.letras.customviews.player.PlayerView

/**
 * Told when the Academy screens cover or uncover the app, with the player view that is showing.
 */
interface AcademyVisibilityListener {
    fun onAcademyClosed(view: PlayerView?)
    fun onAcademyOpened(view: PlayerView?)
}

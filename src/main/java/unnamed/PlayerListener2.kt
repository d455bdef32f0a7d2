/*
 * Callbacks that receive the MiniPlayerFragment when it is shown or when it is hidden.
 */
package unnamed

import com.fennenex.player.letras.customviews.player.MiniPlayerFragment

interface PlayerListener2 {
    fun onPlayerShown(miniPlayer: MiniPlayerFragment)
    fun onPlayerHidden(miniPlayer: MiniPlayerFragment)
}

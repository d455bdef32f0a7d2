package unnamed

import com.fennenex.player.letras.AcademyAppConfigCallback

/**
 * Holds the app's Academy configuration callback, registered by LetrasApp at startup.
 */
object AcademyAppConfigManager {

    var callback: AcademyAppConfigCallback? = null
        private set

    fun register(callback: AcademyAppConfigCallback) {
        this.callback = callback
    }
}

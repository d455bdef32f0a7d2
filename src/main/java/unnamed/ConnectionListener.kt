/*
 * Callback contract reporting connection state transitions, with both the old and new state, and
 * connection errors.
 */
package unnamed

import com.fennenex.player.letras.backend.spotify.ConnectionError
import com.fennenex.player.letras.enums.ConnectionState

interface ConnectionListener {
    fun onStateChanged(oldState: ConnectionState, newState: ConnectionState)
    fun onError(error: ConnectionError)
}

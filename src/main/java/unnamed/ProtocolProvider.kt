/*
 * Supplies the OkHttp Protocol that an implementation chooses to use.
 */
package unnamed

import okhttp3.Protocol

interface ProtocolProvider {
    fun provide(): Protocol
}

/*
 * Contract for matching an SSLSocket, configuring its TLS for a host, and reporting ALPN support
 * and selection.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface TlsSocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun supportsAlpn(): Boolean

    fun selectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(sslSocket: SSLSocket, hostname: String, protocols: List<Protocol>)
}

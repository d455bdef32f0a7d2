/*
 * Overrides members of r67 with Android-specific behaviour. A list of socket adapters is built
 * once in the constructor. Each per-socket call uses the first adapter whose matchesSocket accepts
 * the socket. When no adapter matches, e does nothing and h returns null.
 */
package unnamed

import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class AndroidPlatformSupport : r67() {

    private val providers: List<TlsSocketAdapter>

    init {
        // listOfNotNull skips any null entry, so an absent adapter never reaches the filter below.
        val maybeProviders = listOfNotNull<TlsSocketAdapter>(
            tg.a(),
            k22(ml.d()),
            k22(qb1.a()),
            k22(fg0.a())
        )

        // Adapters whose supportsAlpn returns false are dropped, so later lookups only see the
        // rest.
        this.providers = maybeProviders.filter { it.supportsAlpn() }
    }

    override fun c(trustManager: X509TrustManager): pq0 {
        // Falls back to the superclass result whenever ji.a yields null.
        return ji.a(trustManager)
            ?: super.c(trustManager)
    }

    override fun e(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {

        providers.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTls(sslSocket, hostname, protocols)
    }

    override fun h(sslSocket: SSLSocket): String? {
        return providers.firstOrNull { it.matchesSocket(sslSocket) }
            ?.selectedProtocol(sslSocket)
    }

    override fun j(hostname: String) =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        // Evaluated once when the companion is initialised; it needs r67.h() to be true and API
        // level 29 (Q) or higher.
        private val supported = r67.h() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        fun isSupported() = supported

        // Returns null rather than constructing when the platform check fails.
        fun buildIfSupported(): r67? = if (isSupported()) AndroidPlatformSupport() else null
    }
}

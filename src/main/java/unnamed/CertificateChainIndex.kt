/*
 * Indexes CA certificates by their subject name so that findIssuer can look at those whose subject
 * equals a certificate's issuer. It returns the first one whose public key verifies that
 * certificate's signature. Two indexes are equal when their maps match.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

internal class CertificateChainIndex : CertificateIssuerLookup {
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    constructor(vararg caCerts: X509Certificate) {
        // Certificates that share a subject go into one set, and equal certificates collapse into
        // a single entry.
        certificatesByIssuer = caCerts.groupBy { certificate ->
            certificate.subjectX500Principal
        }.mapValues { (_, certs) -> certs.toSet() }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        return certificatesByIssuer[cert.issuerX500Principal]?.firstOrNull { authority ->
            try {
                // Any exception from verify, such as a bad signature or a key of the wrong type,
                // means this authority is not the issuer.
                cert.verify(authority.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    /**
     * Equality determined by index content only.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || (other is CertificateChainIndex
                && other.certificatesByIssuer == certificatesByIssuer)
    }

    override fun hashCode() = certificatesByIssuer.hashCode()
}

/*
 * Defines hostname-to-address lookup and a shared default instance that delegates to the
 * platform's InetAddress resolution.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {
	fun lookup(hostname: String): List<InetAddress>

	companion object {
		@JvmField
		val SYSTEM: DnsResolver = SystemDnsResolver()

		class SystemDnsResolver : DnsResolver {
			override fun lookup(hostname: String): List<InetAddress> {
				try {
					return InetAddress.getAllByName(hostname).toList()
				} catch (e: NullPointerException) {
					// A NullPointerException from the platform call is rethrown as
					// UnknownHostException with the original as its cause, so it surfaces like an
					// ordinary failed lookup.
					throw UnknownHostException(
						"Broken system behaviour for dns lookup of $hostname"
					).apply { initCause(e) }
				}
			}
		}
	}
}

/*
 * Wraps a fixed version string as a VersionProvider implementation.
 */
package unnamed

class AppVersion(override val version: String) : VersionProvider

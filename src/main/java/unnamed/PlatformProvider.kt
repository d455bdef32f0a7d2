/*
 * Puts the retrieval of the current Platform behind a single getter.
 */
package unnamed

interface PlatformProvider {
	fun getPlatform(): Platform
}

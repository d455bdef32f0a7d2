/*
 * Holds a platform's id, display name and a reassignable icon URL that may be null.
 */
package unnamed

data class CommunicationPlatform(
	val id: String,
	val name: String,
	var iconUrl: String?,
)

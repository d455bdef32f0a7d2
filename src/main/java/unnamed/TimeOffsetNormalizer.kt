/*
 * Rewrites the offset suffix of an RFC 3339 timestamp into four-digit form, computing the result
 * once at construction into normalized. A colon offset loses its colon, a two-digit offset gains
 * "00", a trailing Z becomes +0000, and any other string is returned unchanged.
 */
package unnamed

class TimeOffsetNormalizer(rfc3339String: String) {
    val normalized = normalize(rfc3339String)

    fun normalize(rfc3339String: String): String {
        return if (offsetPattern.matches(rfc3339String)) {
            // Eg: "2019-03-23T10:00:00+05:00"
            val indexOfColon = rfc3339String.lastIndexOf(":")
            // Only the last colon is removed, which is the one inside the offset, so +05:00
            // becomes +0500.
            rfc3339String.removeRange(indexOfColon..indexOfColon)
        } else if (shortOffsetPattern.matches(rfc3339String)) {
            // Eg: "2019-03-23T10:00:00+05"
            rfc3339String + "00"
        } else if (zuluPattern.matches(rfc3339String)) {
            // Eg: "2019-03-23T10:00:00Z"
            rfc3339String.replace("Z", "+0000")
        } else { // No changes needed
            rfc3339String
        }
    }

    companion object {
        private val shortOffsetPattern = Regex(".*[-+][0-9]{2}$")
        private val offsetPattern = Regex(".*[-+][0-9]{2}:[0-9]{2}$")
        private val zuluPattern = Regex(".*Z$")
    }
}

/*
 * Collects a registration's fields into an insertion-ordered map and passes that map to
 * AccountInput on build; each setter returns the same builder for chaining.
 */
package unnamed

import type.Platform

/** The account server's GraphQL input AddRegIdInput: the fields its builder was given. */
class AddRegIdInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()
        fun regId(regId: String) = apply { fields["regId"] = regId }
        /**
         * The platform is stored as its rawValue(), not as the enum itself.
         */
        fun platform(platform: Platform) = apply { fields["platform"] = platform.rawValue() }
        fun appVersion(appVersion: String) = apply { fields["appVersion"] = appVersion }
        fun appName(appName: String) = apply { fields["appName"] = appName }
        fun libraryVersion(libraryVersion: String) = apply { fields["libraryVersion"] = libraryVersion }
        fun build() = AddRegIdInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Builds the account server's GraphQL SendExternalTokenInput as an ordered map from field name to
 * value. Only the fields set on the builder are present, in the order they were set, and the
 * provider is stored as its rawValue.
 */
package unnamed

import type.Provider

/** The account server's GraphQL input SendExternalTokenInput: the fields its builder was given. */
class SendExternalTokenInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()
        fun token(token: String) = apply { fields["token"] = token }
        fun provider(provider: Provider) = apply { fields["provider"] = provider.rawValue() }
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = SendExternalTokenInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Builds the input object for the e-mail login mutation from named fields.
 */
package unnamed

/** The account server's GraphQL input LoginWithEmailInput: the fields its builder was given. */
class LoginWithEmailInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        /**
         * Keeps insertion order. A field set twice keeps its first position but takes the last
         * value, and unset fields are left out entirely.
         */
        private val fields = LinkedHashMap<String, Any>()
        fun email(email: String) = apply { fields["email"] = email }
        fun password(password: String) = apply { fields["password"] = password }
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = LoginWithEmailInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

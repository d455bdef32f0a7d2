/*
 * Collects the fields of a user-creation input in a builder and hands them to AccountInput. Only
 * the fields that were set are included, in the order they were first set.
 */
package unnamed

/** The account server's GraphQL input CreateUserInput: the fields its builder was given. */
class CreateUserInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        /**
         * LinkedHashMap keeps insertion order, so setting a field twice keeps its first position
         * but stores the later value.
         */
        private val fields = LinkedHashMap<String, Any>()
        fun name(name: String) = apply { fields["name"] = name }
        fun email(email: String) = apply { fields["email"] = email }
        fun password(password: String) = apply { fields["password"] = password }
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = CreateUserInput(fields)
    }

    companion object {
        /**
         * JvmStatic lets Java callers write CreateUserInput.builder() directly.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}

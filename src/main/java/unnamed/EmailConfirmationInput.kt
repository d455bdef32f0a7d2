package unnamed

/** The account server's GraphQL input EmailConfirmationInput: the fields its builder was given. */
class EmailConfirmationInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = EmailConfirmationInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

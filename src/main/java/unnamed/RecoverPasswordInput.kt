package unnamed

/** The account server's GraphQL input RecoverPasswordInput: the fields its builder was given. */
class RecoverPasswordInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()
        fun email(email: String) = apply { fields["email"] = email }
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = RecoverPasswordInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

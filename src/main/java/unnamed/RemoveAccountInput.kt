package unnamed

/** The account server's GraphQL input RemoveAccountInput: the fields its builder was given. */
class RemoveAccountInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()
        fun password(password: String) = apply { fields["password"] = password }
        fun build() = RemoveAccountInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

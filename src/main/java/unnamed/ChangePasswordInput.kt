/*
 * Collects change-password fields in a builder and hands them to AccountInput as a map. The fields
 * keep the order in which they were first set. Setting one twice keeps the later value, and a
 * field that was never set is absent from the map.
 */
package unnamed

/** The account server's GraphQL input ChangePasswordInput: the fields its builder was given. */
class ChangePasswordInput private constructor(fields: Map<String, Any>) : AccountInput(fields) {
    class Builder {
        private val fields = LinkedHashMap<String, Any>()
        fun oldPassword(oldPassword: String) = apply { fields["oldPassword"] = oldPassword }
        fun newPassword(newPassword: String) = apply { fields["newPassword"] = newPassword }
        fun confirmPassword(confirmPassword: String) = apply { fields["confirmPassword"] = confirmPassword }
        fun clientMutationId(clientMutationId: String) = apply { fields["clientMutationId"] = clientMutationId }
        fun build() = ChangePasswordInput(fields)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

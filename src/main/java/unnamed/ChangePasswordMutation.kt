/*
 * Sends the change-password request. The query text, operation name and input go to
 * AccountMutation, together with the changePassword.clientMutationId path and the Data factory.
 */
package unnamed

/**
 * The account server's ChangePassword mutation: sends $input and reads changePassword.clientMutationId.
 */
class ChangePasswordMutation(input: ChangePasswordInput) : AccountMutation<ChangePasswordMutation.Data>(
    "mutation ChangePassword(\$input: ChangePasswordInput!) { changePassword(input: \$input) { __typename clientMutationId } }",
    "ChangePassword", input, "changePassword", "clientMutationId", ::Data
) {
    /**
     * AccountMutation creates this through ::Data; with no payload, changePassword is null.
     */
    class Data(payload: PayloadValue?) : PayloadData("changePassword", "clientMutationId", payload) {
        val changePassword: Payload? = payload?.let { Payload(it.value) }
    }

    class Payload(val clientMutationId: String?)

    class Builder {
        private var input: ChangePasswordInput? = null
        fun input(input: ChangePasswordInput) = apply { this.input = input }
        /**
         * Throws NullPointerException when input(...) was not called first.
         */
        fun build() = ChangePasswordMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

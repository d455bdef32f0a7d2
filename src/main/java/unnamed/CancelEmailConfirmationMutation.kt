/*
 * Sends the cancel-email-confirmation request. The query text, operation name and input go to
 * AccountMutation, together with the payload's field path and the Data factory that reads the
 * answer.
 */
package unnamed

/**
 * The account server's CancelEmailConfirmation mutation: sends $input and reads cancelEmailConfirmation.clientMutationId.
 */
class CancelEmailConfirmationMutation(input: EmailConfirmationInput) : AccountMutation<CancelEmailConfirmationMutation.Data>(
    "mutation CancelEmailConfirmation(\$input: EmailConfirmationInput!) { cancelEmailConfirmation(input: \$input) { __typename clientMutationId } }",
    "CancelEmailConfirmation", input, "cancelEmailConfirmation", "clientMutationId", ::Data
) {
    /**
     * AccountMutation creates this through ::Data; a null payload leaves cancelEmailConfirmation
     * null.
     */
    class Data(payload: PayloadValue?) : PayloadData("cancelEmailConfirmation", "clientMutationId", payload) {
        /**
         * The payload's value becomes clientMutationId.
         */
        val cancelEmailConfirmation: Payload? = payload?.let { Payload(it.value) }
    }

    class Payload(val clientMutationId: String?)

    class Builder {
        private var input: EmailConfirmationInput? = null
        fun input(input: EmailConfirmationInput) = apply { this.input = input }
        /**
         * Throws NullPointerException if input was never set.
         */
        fun build() = CancelEmailConfirmationMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

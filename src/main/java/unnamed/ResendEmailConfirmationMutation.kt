/*
 * Wraps an EmailConfirmationInput in the ResendEmailConfirmation mutation. The answer's
 * clientMutationId is read back into Data.resendEmailConfirmation.
 */
package unnamed

/**
 * The account server's ResendEmailConfirmation mutation: sends $input and reads resendEmailConfirmation.clientMutationId.
 */
class ResendEmailConfirmationMutation(input: EmailConfirmationInput) : AccountMutation<ResendEmailConfirmationMutation.Data>(
    "mutation ResendEmailConfirmation(\$input: EmailConfirmationInput!) { resendEmailConfirmation(input: \$input) { __typename clientMutationId } }",
    "ResendEmailConfirmation", input, "resendEmailConfirmation", "clientMutationId", ::Data
) {
    class Data(payload: PayloadValue?) : PayloadData("resendEmailConfirmation", "clientMutationId", payload) {
        /**
         * Null when there was no payload in the answer; otherwise a Payload whose clientMutationId
         * is the payload's value.
         */
        val resendEmailConfirmation: Payload? = payload?.let { Payload(it.value) }
    }

    class Payload(val clientMutationId: String?)

    class Builder {
        private var input: EmailConfirmationInput? = null
        fun input(input: EmailConfirmationInput) = apply { this.input = input }
        /**
         * The !! makes build throw NullPointerException unless input() was called first.
         */
        fun build() = ResendEmailConfirmationMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

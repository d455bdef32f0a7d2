/*
 * Wraps RecoverPasswordInput in the RecoverPassword mutation and exposes the answer as
 * Data.recoverPassword.
 */
package unnamed

/**
 * The account server's RecoverPassword mutation: sends $input and reads recoverPassword.clientMutationId.
 */
class RecoverPasswordMutation(input: RecoverPasswordInput) : AccountMutation<RecoverPasswordMutation.Data>(
    "mutation RecoverPassword(\$input: RecoverPasswordInput!) { recoverPassword(input: \$input) { __typename clientMutationId } }",
    "RecoverPassword", input, "recoverPassword", "clientMutationId", ::Data
) {
    class Data(payload: PayloadValue?) : PayloadData("recoverPassword", "clientMutationId", payload) {
        /**
         * Null when the answer had no payload; otherwise the payload's value becomes
         * clientMutationId.
         */
        val recoverPassword: Payload? = payload?.let { Payload(it.value) }
    }

    class Payload(val clientMutationId: String?)

    class Builder {
        private var input: RecoverPasswordInput? = null
        fun input(input: RecoverPasswordInput) = apply { this.input = input }
        /**
         * Throws NullPointerException if input() was never called, so input must be set first.
         */
        fun build() = RecoverPasswordMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

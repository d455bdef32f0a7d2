/*
 * Sends RemoveAccountInput, which carries the account password, as the RemoveAccount mutation and
 * exposes the answer as Data.removeAccount.
 */
package unnamed

/**
 * The account server's RemoveAccount mutation: sends $input and reads removeAccount.clientMutationId.
 */
class RemoveAccountMutation(input: RemoveAccountInput) : AccountMutation<RemoveAccountMutation.Data>(
    "mutation RemoveAccount(\$input: RemoveAccountInput!) { removeAccount(input: \$input) { __typename clientMutationId } }",
    "RemoveAccount", input, "removeAccount", "clientMutationId", ::Data
) {
    class Data(payload: PayloadValue?) : PayloadData("removeAccount", "clientMutationId", payload) {
        /**
         * Stays null when the answer held no payload; otherwise its value is read as
         * clientMutationId.
         */
        val removeAccount: Payload? = payload?.let { Payload(it.value) }
    }

    class Payload(val clientMutationId: String?)

    class Builder {
        private var input: RemoveAccountInput? = null
        fun input(input: RemoveAccountInput) = apply { this.input = input }
        /**
         * Calling build before input() throws NullPointerException.
         */
        fun build() = RemoveAccountMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Pairs the mutation document with its input and the payload path addRegId.clientMutationId for
 * AccountMutation. Data wraps the payload as a Payload, or holds null when there is none.
 */
package unnamed

/**
 * The account server's AddRegId mutation: sends $input and reads addRegId.clientMutationId.
 */
class AddRegIdMutation(input: AddRegIdInput) : AccountMutation<AddRegIdMutation.Data>(
    "mutation AddRegId(\$input: AddRegIdInput!) { addRegId(input: \$input) { __typename clientMutationId } }",
    "AddRegId", input, "addRegId", "clientMutationId", ::Data
) {
    class Data(payload: PayloadValue?) : PayloadData("addRegId", "clientMutationId", payload) {
        val addRegId: Payload? = payload?.let { Payload(it.value) }
    }

    class Payload(val clientMutationId: String?)

    class Builder {
        private var input: AddRegIdInput? = null
        fun input(input: AddRegIdInput) = apply { this.input = input }
        /**
         * Calling build before input() throws NullPointerException at !!.
         */
        fun build() = AddRegIdMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

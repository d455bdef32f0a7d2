/*
 * Wraps the SendExternalToken mutation: the query text, operation name, input and response path
 * authSocial.jwt are handed to AccountMutation, which creates Data from the payload. Data exposes
 * the token as AuthSocial, or null when no payload came back.
 */
package unnamed

/**
 * The account server's SendExternalToken mutation: sends $input and reads authSocial.jwt.
 */
class SendExternalTokenMutation(input: SendExternalTokenInput) : AccountMutation<SendExternalTokenMutation.Data>(
    "mutation SendExternalToken(\$input: SendExternalTokenInput!) { authSocial(input: \$input) { __typename jwt } }",
    "SendExternalToken", input, "authSocial", "jwt", ::Data
) {
    class Data(payload: PayloadValue?) : PayloadData("authSocial", "jwt", payload) {
        /**
         * it.value!! throws if a payload arrives whose value is null.
         */
        val authSocial: AuthSocial? = payload?.let { AuthSocial(it.value!!) }
    }

    class AuthSocial(val jwt: String)

    class Builder {
        private var input: SendExternalTokenInput? = null
        fun input(input: SendExternalTokenInput) = apply { this.input = input }
        /**
         * build throws if input was never set.
         */
        fun build() = SendExternalTokenMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

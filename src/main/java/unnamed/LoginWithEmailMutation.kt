/*
 * Wraps the e-mail login mutation with its input and turns the response's sessionToken payload
 * into Data holding the token.
 */
package unnamed

/**
 * The account server's LoginWithEmail mutation: sends $input and reads sessionToken.token.
 */
class LoginWithEmailMutation(input: LoginWithEmailInput) : AccountMutation<LoginWithEmailMutation.Data>(
    "mutation LoginWithEmail(\$input: LoginWithEmailInput!) { sessionToken: loginWithEmail(input: \$input) { __typename token } }",
    "LoginWithEmail", input, "sessionToken", "token", ::Data
) {
    class Data(payload: PayloadValue?) : PayloadData("sessionToken", "token", payload) {
        /**
         * Null when no payload came back; a payload that is present must carry a value.
         */
        val sessionToken: SessionToken? = payload?.let { SessionToken(it.value!!) }
    }

    class SessionToken(val token: String)

    class Builder {
        private var input: LoginWithEmailInput? = null
        fun input(input: LoginWithEmailInput) = apply { this.input = input }
        /**
         * input must be set before build, or build throws NullPointerException.
         */
        fun build() = LoginWithEmailMutation(input!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

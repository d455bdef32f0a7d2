/*
 * Immutable sign-up state. All fields default to null or false: no error codes, not signed up and
 * no sign-in credentials.
 */
package unnamed

data class SignUpState(
    val nameError: Int? = null,
    val emailError: Int? = null,
    val passwordError: Int? = null,
    val repeatedPasswordError: Int? = null,
    val hasUserSignedUp: Boolean = false,
    val signInEmail: String? = null,
    val signInPassword: String? = null
)

package unnamed

/** What the Compose sign-up form hands in: SignUpValidator checks it, SignUpUseCase sends it. */
data class SignUpData(
    val name: String,
    val email: String,
    val password: String,
    val repeatedPassword: String,
    val termsOfUseAccepted: Boolean
)

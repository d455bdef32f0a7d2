package unnamed

/**
 * Callback to be invoked with the result of the login attempt.
 *
 * @property onFailure subscriber callback on login failure
 * @property onSuccess subscriber callback on login success
 * @property login [AcademyLoginImpl] whose login provider supplies the logged in user
 */
class LoginStateCallback(
    private val onFailure: () -> Unit,
    private val onSuccess: (Result<LoggedInUser>) -> Unit,
    private val login: AcademyLoginImpl,
) : (Boolean) -> Unit {
    /**
     * When isLoggedIn is true, the user id and avatar URL are read from the provider at callback
     * time, not when the callback was created.
     */
    override fun invoke(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            onFailure()
        } else {
            onSuccess(
                Result.success(
                    LoggedInUser(
                        login.loginProvider.getUserId(),
                        login.loginProvider.getAvatarUrl(),
                        isCyo = false
                    )
                )
            )
        }
    }

}

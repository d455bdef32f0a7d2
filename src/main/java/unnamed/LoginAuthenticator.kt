/*
 * Implements LoginGate purely by delegation. The login check goes to LoginStatusChecker, and
 * fetching a token suspends while LoginHelper runs its login with the given Activity.
 */
package unnamed

import android.app.Activity

class LoginAuthenticator(
    private val isUserLoggedInUseCase: LoginStatusChecker,
    private val showLoginScreenAndFetchUserTokenUseCase: LoginHelper,
) : LoginGate {
    override fun isUserLoggedIn(): Boolean =
        isUserLoggedInUseCase.isLoggedIn()

    override suspend fun fetchUserToken(currentFragmentActivity: Activity): String =
        showLoginScreenAndFetchUserTokenUseCase.login(currentFragmentActivity)
}

/*
 * Answers whether the user is logged in by asking the login repository.
 */
package unnamed

class LoginStatusChecker(private val loginRepository: LoginRepository) {

    fun isLoggedIn(): Boolean {
        return loginRepository.isLoggedIn()
    }
}

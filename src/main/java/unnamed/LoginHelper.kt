/*
 * Delegates activity login to the repository and returns its string result.
 */
package unnamed

import android.app.Activity

class LoginHelper(
    val loginRepository: LoginRepository,
) {
    suspend fun login(activity: Activity): String = loginRepository.login(activity)
}

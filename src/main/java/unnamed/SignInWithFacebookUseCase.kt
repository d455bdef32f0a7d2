/*
 * Wraps LoginRepository.signInFacebook in a flow that re-emits each value; sign-in starts only
 * when the flow is collected.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SignInWithFacebookUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke(activity: Activity): Flow<Resource2<Unit>> = flow {
        loginRepository.signInFacebook(activity).collect {
            emit(it)
        }
    }
}

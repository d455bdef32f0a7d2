/*
 * Starts Google sign-in through the repository for the given activity and re-emits each of its
 * results in a cold flow that runs only when collected.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SignInWithGoogleUseCase(private val loginRepository: LoginRepository) {

    operator fun invoke(activity: Activity): Flow<Resource2<Unit>> = flow {
        loginRepository.signInGoogle(activity).collect { emit(it) }
    }
}

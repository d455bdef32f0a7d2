/*
 * Wraps the repository's sign-up in a cold flow that calls signUp with the form fields on each
 * collection and re-emits every result.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SignUpUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke(signUpData: SignUpData): Flow<Resource2<Unit>> {
        return flow {
            loginRepository.signUp(
                name = signUpData.name,
                email = signUpData.email,
                password = signUpData.password
            ).collect {
                emit(it)
            }
        }
    }
}

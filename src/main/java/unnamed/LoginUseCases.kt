package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** E-mail and password sign-in; runs when the flow is collected. */
class SignInUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke(email: String, password: String): Flow<Resource2<Unit>> = flow {
        loginRepository.signIn(email, password).collect { emit(it) }
    }
}

/** Asks the account server to send the password-reset e-mail. */
class RecoverPasswordUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke(email: String): Flow<Resource2<Unit>> = flow {
        loginRepository.recoverPassword(email).collect { emit(it) }
    }
}

class IsUserLoggedInUseCase(private val loginRepository: LoginRepository) {
    operator fun invoke(): Boolean = loginRepository.isLoggedIn()
}

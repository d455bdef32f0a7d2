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

/** The activity behind a Compose screen's context (through any wrappers), or null. */
fun android.content.Context.findActivity(): android.app.Activity? {
    var context: android.content.Context? = this
    while (context is android.content.ContextWrapper) {
        if (context is android.app.Activity) return context
        context = context.baseContext
    }
    return null
}

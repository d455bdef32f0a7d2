package unnamed

import android.content.Intent
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.RecoverPasswordStatus

/**
 * The Academy screens' access to the account: the login service that the app registers in
 * [ServiceLocator], with its results turned into the exceptions the screens catch. Without a
 * registered service the account server counts as unreachable.
 */
class UserAuthRepository {
    private val loginService: AcademyLoginServiceInterface
        get() = ServiceLocator.loginService ?: throw ServerException()

    suspend fun recoverPassword(email: String) {
        when (loginService.recoverPassword(email)) {
            RecoverPasswordStatus.SUCCESS -> Unit
            RecoverPasswordStatus.USER_NOT_FOUND_ERROR -> throw UserNotFoundException()
            RecoverPasswordStatus.INVALID_EMAIL_ERROR -> throw InvalidEmailException()
            RecoverPasswordStatus.GENERIC_ERROR -> throw ServerException()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ServiceLocator.loginService?.onActivityResult(requestCode, resultCode, data)
    }
}

package unnamed

import android.app.Activity
import android.content.Intent
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.AuthenticationResult
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.RecoverPasswordStatus
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.SignUpRequestStatus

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

    /** Wrong e-mail or password: [ProcessingException]; no answer from the server: [BillingServiceException]. */
    suspend fun login(email: String, password: String) {
        when (loginService.loginWithEmail(email, password)) {
            AuthenticationResult.INVALID_PASSWORD, AuthenticationResult.INVALID_EMAIL -> throw ProcessingException()
            AuthenticationResult.CONNECTION_ERROR -> throw BillingServiceException()
            else -> Unit
        }
    }

    suspend fun authenticateWithGoogle(activity: Activity) = external(loginService.loginWithGoogle(activity))

    suspend fun authenticateWithFacebook(activity: Activity) = external(loginService.loginWithFacebook(activity))

    /** No answer from Google or Facebook: [BillingServiceException]. */
    private fun external(result: AuthenticationResult) {
        if (result == AuthenticationResult.CONNECTION_ERROR) throw BillingServiceException()
    }

    fun isGoogleLinked() = loginService.isRemembered()

    fun isFacebookLinked() = loginService.isBiometricEnabled()

    suspend fun signUp(cityId: Int, countryId: Int, email: String, name: String, password: String) {
        when (loginService.signUp(cityId, countryId, email, name, password)) {
            SignUpRequestStatus.DUPLICATED_EMAIL_ERROR -> throw OperationException()
            SignUpRequestStatus.INVALID_EMAIL_ERROR -> throw InvalidEmailException()
            SignUpRequestStatus.SERVER_ERROR -> throw BillingServiceException()
            else -> Unit
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ServiceLocator.loginService?.onActivityResult(requestCode, resultCode, data)
    }
}

/*
 * Implements UserAuthRepository on top of an AcademyLoginServiceInterface by turning the service's
 * status enums into exceptions. Every suspend method follows the same path. It switches to
 * Dispatchers.Main, runs the service call inside a nested withContext(Dispatchers.IO), then maps
 * the returned status on Main. Known failures throw, and any other value returns normally. The
 * non-suspending members forward straight to the service without mapping.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class UserAuthRepositoryImpl(
    private val loginService: AcademyLoginServiceInterface
) : UserAuthRepository {

    override suspend fun authenticateUserFacebook(activity: Activity) {
        // Because of the outer Main context, the status check and any thrown exception happen on
        // the main dispatcher. The caller then resumes in its own context.
        withContext(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                loginService.loginWithFacebook(activity)
            }
            // Only CONNECTION_ERROR fails here. Every other result returns Unit with no
            // distinction between values.
            when(result) {
                AcademyLoginServiceInterface.AuthenticationResult.CONNECTION_ERROR ->
                    throw BillingServiceException()
                else -> { }
            }
        }
    }

    /**
     * Returns whatever isBiometricEnabled reports, with no extra check.
     */
    override fun isFacebookLoginAvailable() = loginService.isBiometricEnabled()

    override fun isGoogleLoginAvailable() = loginService.isRemembered()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) = loginService.onActivityResult(requestCode, resultCode, data)

    override suspend fun authenticateCCIDUser(email: String, password: String) {
        withContext(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                loginService.loginWithEmail(email, password)
            }
            // INVALID_PASSWORD and INVALID_EMAIL share one exception, so callers cannot tell which
            // field was rejected. CONNECTION_ERROR maps to BillingServiceException, as in the
            // Facebook and Google logins.
            when(result) {
                AcademyLoginServiceInterface.AuthenticationResult.INVALID_PASSWORD, AcademyLoginServiceInterface.AuthenticationResult.INVALID_EMAIL ->
                    throw ProcessingException()
                AcademyLoginServiceInterface.AuthenticationResult.CONNECTION_ERROR ->
                    throw BillingServiceException()
                else -> { }
            }
        }
    }

    override suspend fun authenticateUserGoogle(activity: Activity) {
        withContext(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                loginService.loginWithGoogle(activity)
            }
            when(result) {
                AcademyLoginServiceInterface.AuthenticationResult.CONNECTION_ERROR ->
                    throw BillingServiceException()
                else -> { }
            }
        }
    }

    override suspend fun requestSignUp(cityId: Int, stateId: Int, name: String, email: String, password: String) {
        withContext(Dispatchers.Main) {
            // Like the login calls, sign-up runs the service call on the IO context.
            val result = withContext(Dispatchers.IO) {
                loginService.signUp(cityId, stateId, name, email, password)
            }
            // Each validation status has its own exception type except DUPLICATED_EMAIL_ERROR,
            // which raises OperationException. SERVER_ERROR reuses BillingServiceException.
            when(result) {
                AcademyLoginServiceInterface.SignUpRequestStatus.DUPLICATED_EMAIL_ERROR ->
                    throw OperationException()
                AcademyLoginServiceInterface.SignUpRequestStatus.INVALID_EMAIL_ERROR ->
                    throw InvalidEmailException()
                AcademyLoginServiceInterface.SignUpRequestStatus.INVALID_PASSWORD_SIZE_ERROR ->
                    throw InvalidPasswordSizeException()
                AcademyLoginServiceInterface.SignUpRequestStatus.INVALID_CITY_ERROR ->
                    throw InvalidCityException()
                AcademyLoginServiceInterface.SignUpRequestStatus.SERVER_ERROR ->
                    throw BillingServiceException()
                else -> { }
            }
        }
    }

    override suspend fun requestRecoverPassword(email: String) {
        withContext(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                loginService.recoverPassword(email)
            }
            // INVALID_EMAIL_ERROR raises the same InvalidEmailException as sign-up, so one handler
            // can serve both flows.
            when(result) {
                AcademyLoginServiceInterface.RecoverPasswordStatus.GENERIC_ERROR ->
                    throw BillingServiceException()
                AcademyLoginServiceInterface.RecoverPasswordStatus.USER_NOT_FOUND_ERROR ->
                    throw UserNotFoundException()
                AcademyLoginServiceInterface.RecoverPasswordStatus.INVALID_EMAIL_ERROR ->
                    throw InvalidEmailException()
                else -> { }
            }
        }
    }
}

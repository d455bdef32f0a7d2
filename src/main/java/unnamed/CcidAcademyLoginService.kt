/*
 * Adapts the app's CCIDManager account to the Academy's login-service interface. Construction
 * registers one CCIDManager state listener, which passes account logins and logouts to a copy of
 * the Academy listeners registered at that moment. The callback-based logins and password recovery
 * become suspend calls through suspendCoroutine. Login codes and sign-up codes are mapped onto the
 * Academy's result enums: unlisted login codes become connection errors and unlisted sign-up codes
 * become server errors.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.fennenex.loginccid.Backend.API.ApiCode
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.AuthenticationResult
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.RecoverPasswordStatus
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface.SignUpRequestStatus
import com.talmeto.utilccid.CCIDManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The login service that the app hands the Academy (ServiceLocator): the Academy screens' logins,
 * sign-up and password recovery run on the app's account (CCIDManager), and the account's login
 * and logout reach the Academy's listeners.
 */
class CcidAcademyLoginService : AcademyLoginServiceInterface {
    /**
     * Academy listeners in the order they were registered; addAuthListener keeps each listener
     * only once.
     */
    private val listeners = ArrayList<AcademyLoginServiceInterface.AuthListener>()

    init {
        CCIDManager.addStateListener(object : CCIDManager.StateListener() {
            // Each call iterates a copy, so a listener that removes itself during the callback
            // does not disturb the loop.
            override fun onLogin() = listeners.toList().forEach { it.onAuthSucceeded() }
            override fun onLogout() = listeners.toList().forEach { it.onAuthFailed() }
        })
    }

    override fun addAuthListener(authListener: AcademyLoginServiceInterface.AuthListener) {
        if (authListener !in listeners) listeners += authListener
    }

    override fun removeAuthListener(authListener: AcademyLoginServiceInterface.AuthListener) {
        listeners -= authListener
    }

    override fun logout() = CCIDManager.logout()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result that comes without an Intent is dropped and never reaches CCIDManager.
        if (data != null) CCIDManager.onActivityResult(requestCode, resultCode, data)
    }

    /** Answers true at once for a logged-in user; otherwise opens the login and answers its outcome. */
    override fun checkGooglePlayServices(activity: Activity, callback: (Boolean) -> Unit) {
        // A logged-in user gets true at once, and listeners are not told that a login started.
        if (CCIDManager.isLoggedIn) return callback(true)
        // Listeners hear onAuthStarted before the login opens.
        listeners.toList().forEach { it.onAuthStarted() }
        // The callback gets true exactly when the login yields a non-null token.
        CCIDManager.startLogin(activity) { token, _ -> callback(token != null) }
    }

    override fun isInitialized() = CCIDManager.isInitialized()
    override fun isAuthenticated() = CCIDManager.isLoggedIn
    /**
     * Always null here.
     */
    override fun getRememberedEmail(): Boolean? = null
    override fun getEmail() = CCIDManager.userEmail
    override fun getAvatarUrl() = CCIDManager.userAvatarUrl
    override fun getUserId() = CCIDManager.userUid
    override fun getName() = CCIDManager.userName
    override fun getUserName() = CCIDManager.userName
    override fun isBiometricEnabled() = false
    override fun isRemembered() = CCIDManager.isLoggedIn

    override fun getSessionToken(): String? {
        var token: String? = null
        // The token is returned only when requestToken answers before it returns; otherwise null
        // is returned.
        CCIDManager.requestToken { value, _ -> token = value }
        return token
    }

    override suspend fun loginWithEmail(email: String, password: String) =
        login { CCIDManager.loginWithEmail(email, password, it) }

    override suspend fun loginWithGoogle(activity: Activity) = login { CCIDManager.loginWithGoogle(activity, it) }

    override suspend fun loginWithFacebook(activity: Activity) = login { CCIDManager.loginWithFacebook(activity, it) }

    /** Runs one login and answers its first result (the account reports some results twice). */
    private suspend fun login(start: ((ApiCode) -> Unit) -> Unit): AuthenticationResult =
        suspendCoroutine { continuation ->
            val answered = AtomicBoolean(false)
            // The AtomicBoolean lets only the first code resume the continuation; a second resume
            // would throw IllegalStateException.
            start { code ->
                if (answered.compareAndSet(false, true)) continuation.resume(
                    when (code) {
                        // For example, UNAUTHORIZED maps to INVALID_PASSWORD, USER_NOT_FOUND maps
                        // to INVALID_EMAIL, and any code not listed maps to CONNECTION_ERROR.
                        ApiCode.NO_ERROR -> AuthenticationResult.SUCCESS
                        ApiCode.INVALID_PASSWORD, ApiCode.UNAUTHORIZED, ApiCode.INVALID_USER_PASSWORD ->
                            AuthenticationResult.INVALID_PASSWORD
                        ApiCode.INVALID_EMAIL, ApiCode.USER_NOT_FOUND -> AuthenticationResult.INVALID_EMAIL
                        else -> AuthenticationResult.CONNECTION_ERROR
                    }
                )
            }
        }

    /**
     * The status is mapped by enum name, so every status name CCIDManager reports must also exist
     * in RecoverPasswordStatus, or valueOf throws IllegalArgumentException.
     */
    override suspend fun recoverPassword(email: String): RecoverPasswordStatus = suspendCoroutine { continuation ->
        CCIDManager.recoverPassword(email) { status -> continuation.resume(RecoverPasswordStatus.valueOf(status.name)) }
    }

    /**
     * Calls CCIDManager.signUp directly and maps its ApiCode. INVALID_CITY and REQUIRED_CITY both
     * become INVALID_CITY_ERROR, and any other unlisted code becomes SERVER_ERROR.
     */
    override suspend fun signUp(cityId: Int, countryID: Int, email: String, name: String, password: String) =
        when (CCIDManager.signUp(cityId, countryID, email, name, password)) {
            ApiCode.NO_ERROR -> SignUpRequestStatus.SUCCESS
            ApiCode.DUPLICATED_EMAIL -> SignUpRequestStatus.DUPLICATED_EMAIL_ERROR
            ApiCode.INVALID_EMAIL -> SignUpRequestStatus.INVALID_EMAIL_ERROR
            ApiCode.INVALID_PASSWORD_SIZE -> SignUpRequestStatus.INVALID_PASSWORD_SIZE_ERROR
            ApiCode.INVALID_CITY, ApiCode.REQUIRED_CITY -> SignUpRequestStatus.INVALID_CITY_ERROR
            else -> SignUpRequestStatus.SERVER_ERROR
        }
}

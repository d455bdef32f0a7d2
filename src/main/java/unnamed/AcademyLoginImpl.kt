/*
 * Turns a callback-based login service into suspend calls and observer registration.
 * requestLoginIfNeeded suspends in requestLogin until launchLogin's Google Play services check
 * reports back through LoginStateCallback. That callback resumes the coroutine through
 * LoginSuccessCallback or LoginFailureCallback. getLoggedInUserIfExists and requestLogout call the
 * provider directly inside withContext(mb2.b()). Observers are wrapped in LoginObserverAdapter
 * listeners, registered with the provider, and tracked in two collections that are changed only
 * while holding the observers lock.
 */
package unnamed

import android.app.Activity
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import java.util.ArrayList
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AcademyLoginImpl(val loginProvider: AcademyLoginServiceInterface) :
    AcademyLogin {
    val observers: ArrayList<AcademyLogin.LoginObserver> = arrayListOf()
    /**
     * Maps each observer to the adapter registered for it, so removal unregisters that exact
     * listener instance.
     */
    private val listeners = HashMap<AcademyLogin.LoginObserver, AcademyLoginServiceInterface.AuthListener>()

    /**
     * Starts a login on every call without checking isAuthenticated. AuthFailureException becomes
     * LoginFailedException and AuthErrorException becomes LoginErrorException; other exceptions
     * propagate.
     */
    override suspend fun requestLoginIfNeeded(activity: Activity): Result<LoggedInUser> {
        return try {
            withContext(mb2.b()) {
                requestLogin(activity).fold(
                    onSuccess = {
                        Result.success(LoggedInUser(it.userId, it.avatarUrl, isCyo = false))
                    },
                    onFailure = {
                        Result.failure(it)
                    }
                )
            }
        } catch (e: AuthFailureException) {
            Result.failure(LoginFailedException())
        } catch (e: AuthErrorException) {
            Result.failure(LoginErrorException())
        }
    }

    override suspend fun getLoggedInUserIfExists(): Result<LoggedInUser?> {
        // The authentication check runs in the caller's context; only reading the user id and
        // avatar goes through withContext.
        return if (loginProvider.isAuthenticated()) {
            try {
                withContext(mb2.b()) {
                    return@withContext Result.success(
                        LoggedInUser(
                            loginProvider.getUserId(),
                            loginProvider.getAvatarUrl(),
                            isCyo = false
                        )
                    )
                }
            } catch (e: AuthFailureException) {
                Result.failure(LoginFailedException())
            } catch (e: AuthErrorException) {
                Result.failure(LoginErrorException())
            }
        } else {
            Result.success(null)
        }
    }

    override suspend fun requestLogout() {
        withContext(mb2.b()) {
            loginProvider.logout()
        }
    }


    override fun addObserver(observer: AcademyLogin.LoginObserver) {
        synchronized(observers) {
            // A duplicate add is ignored, so each observer gets at most one provider listener.
            if (!observers.contains(observer)) {
                val listener = createLoginListener(observer)
                loginProvider.addAuthListener(listener)
                listeners[observer] = listener
                observers.add(observer)
            }
        }
    }

    override fun removeObserver(observer: AcademyLogin.LoginObserver) {
        synchronized(observers) {
            observers.remove(observer)
            // Removing an unknown observer does nothing, since the map lookup returns null.
            listeners.remove(observer)?.let { loginProvider.removeAuthListener(it) }
        }
    }

    fun createLoginListener(observer: AcademyLogin.LoginObserver): AcademyLoginServiceInterface.AuthListener {
        return LoginObserverAdapter(observer)
    }

    private suspend fun requestLogin(activity: Activity): Result<LoggedInUser> {
        // Both callbacks check isActive, so a result arriving after resume or cancellation is
        // dropped.
        return suspendCancellableCoroutine { continuation ->
            launchLogin(
                activity = activity,
                onSuccess = LoginSuccessCallback(continuation),
                onFailure = LoginFailureCallback(continuation),
            )
        }
    }

    private fun launchLogin(
        activity: Activity, onSuccess: (Result<LoggedInUser>) -> Unit,
        onFailure: () -> Unit
    ) =
        loginProvider.checkGooglePlayServices(
            activity,
            LoginStateCallback(
                onFailure, onSuccess,
                this
            )
        )
}

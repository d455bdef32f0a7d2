package unnamed

import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface

/**
 * Adapter which forwards the login service auth callbacks to an [AcademyLogin.LoginObserver].
 *
 * @property observer receiver of the forwarded callbacks
 */
class LoginObserverAdapter(private val observer: AcademyLogin.LoginObserver) :
    AcademyLoginServiceInterface.AuthListener() {
    /**
     * Runs the base implementation before notifying the observer.
     */
    override fun onAuthSucceeded() {
        super.onAuthSucceeded()
        observer.onLoggedIn()
    }

    /**
     * An auth failure reaches the observer as a logout.
     */
    override fun onAuthFailed() {
        super.onAuthFailed()
        observer.onLoggedOut()
    }
}

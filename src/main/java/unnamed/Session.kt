package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's view of the account session: whether a user is logged in, and the screens that wait
 * for a login to succeed.
 */
object Session {
    private val loginListeners = CopyOnWriteArrayList<LoginListener>()

    val isLogged: Boolean
        get() = LoginCcidManager.getInstance().isUserLoggedIn

    fun addLoginListener(listener: LoginListener) {
        if (!loginListeners.contains(listener)) loginListeners.add(listener)
    }

    fun removeLoginListener(listener: LoginListener) {
        loginListeners.remove(listener)
    }

    fun onLoginSuccess() {
        loginListeners.forEach { it.onLoginSuccess() }
    }

    /** Reloads the logged-in user's data from the account server, then tells the listeners. */
    fun forceUserUpdate() {
        AuthManager.requestSync()
        onLoginSuccess()
    }
}

/*
 * Login event callbacks with empty default bodies, so an implementer overrides only the events it
 * needs.
 */
package unnamed

import com.fennenex.loginccid.Enums.AuthProviderType

interface LoginCallbacks {

    fun onUserLoggedIn(userData: UserProfile) {

    }

    fun onUserLoggedInWithProvider(userData: UserProfile, loginMethod: AuthProviderType) {

    }

    fun onLoginFailed() {

    }

    fun onLogout() {

    }
}

package unnamed

import com.facebook.AccessToken
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.API.GraphQLAPI
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.Backend.SignUpData
import type.Provider

/**
 * The account server's calls that the session manager (AuthManager) and CCIDManager make, each
 * run through GraphQLAPI and answered on the given listener.
 */
class AccountApiManager private constructor() {

    interface AccountListener {
        fun onTokenReceived(code: ApiCode, jwt: String)
        fun onUserDataLoaded(code: ApiCode, loadedUser: UserProfile?)
        fun onCountriesLoaded(code: ApiCode, countriesList: ArrayList<CountryDataOption>)
        fun onUserDataSaved(code: ApiCode, savedUser: UserProfile?)
    }

    interface UserDataLoadCallback {
        fun onFacebookUserData(code: ApiCode, fbUser: FacebookUserData)
    }

    interface ApiCallback {
        fun onResult(apiCode: ApiCode)
    }

    /** E-mail login: the token, or the server's error code with an empty token. */
    fun loginWithEmail(email: String, password: String, listener: AccountListener) {
        GraphQLAPI.loginWithEmail(email, password, object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                listener.onTokenReceived(code, result as? String ?: "")
            }
        })
    }

    fun login(email: String, password: String, listener: AccountListener) = loginWithEmail(email, password, listener)

    /** Google or Facebook login: the provider's token exchanged for the account server's. */
    fun loginWithToken(token: String, provider: Provider, listener: AccountListener) {
        GraphQLAPI.sendExternalTokenToAPI(token, provider, object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                listener.onTokenReceived(code, result as? String ?: "")
            }
        })
    }

    /** Creates the account, then logs in with it so the listener receives its token. */
    fun registerWithEmail(name: String, email: String, password: String, listener: AccountListener) {
        GraphQLAPI.createUser(name, email, password, object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                if (code == ApiCode.NO_ERROR) loginWithEmail(email, password, listener)
                else listener.onTokenReceived(code, "")
            }
        })
    }

    fun requestUserData(listener: AccountListener) {
        GraphQLAPI.getUserData(object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                listener.onUserDataLoaded(code, result as? UserProfile)
            }
        })
    }

    fun fetchCountries(listener: AccountListener) {
        GraphQLAPI.getCountriesList(object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                @Suppress("UNCHECKED_CAST")
                listener.onCountriesLoaded(code, result as? ArrayList<CountryDataOption> ?: ArrayList())
            }
        })
    }

    fun loadFacebookUserData(fbToken: AccessToken, callback: UserDataLoadCallback) {
        GraphQLAPI.getFacebookUserData(fbToken, object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                callback.onFacebookUserData(code, result as? FacebookUserData ?: FacebookUserData())
            }
        })
    }

    fun recoverPassword(email: String, callback: ApiCallback) {
        GraphQLAPI.recoverPassword(email, object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                callback.onResult(code)
            }
        })
    }

    /** Sets a password: the first one (oldPassword null) or a new one in place of the given one. */
    fun changePassword(oldPassword: String?, newPassword: String, callback: ApiCallback) {
        GraphQLAPI.changePassword(oldPassword, newPassword, resultOf(callback))
    }

    /** Asks for a new e-mail (confirmed with the password); the account keeps it as pending. */
    fun changeEmail(userData: SignUpData, callback: ApiCallback) = signUp(userData, callback)

    /** Saves the fields of the logged-in user's data that are filled in, stores the user the server answers with, then answers. */
    fun signUp(userData: SignUpData, callback: ApiCallback) {
        GraphQLAPI.updateUserData(userData, object : GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, result: Any?) {
                if (code == ApiCode.NO_ERROR) AuthManager.updateUserData(result as UserProfile)
                callback.onResult(code)
            }
        })
    }

    fun removeAccount(password: String, callback: ApiCallback) {
        GraphQLAPI.removeAccount(password, resultOf(callback))
    }

    fun resendEmailConfirmation(callback: ApiCallback) {
        GraphQLAPI.resendEmailConfirmation(resultOf(callback))
    }

    fun cancelEmailConfirmation(callback: ApiCallback) {
        GraphQLAPI.cancelEmailConfirmation(resultOf(callback))
    }

    private fun resultOf(callback: ApiCallback) = object : GraphQLAPI.GraphQLAPIInterface {
        override fun onRequestResult(code: ApiCode, result: Any?) = callback.onResult(code)
    }

    companion object {
        private val instance = AccountApiManager()

        fun getInstance() = instance
    }
}

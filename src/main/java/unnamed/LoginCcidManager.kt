/*
 * Holds the login library's settings and hands session work to AuthManager. initialize stores the
 * login-option flags, the version and the legal links, and registers the event loggers with
 * Analytics. It then runs ProviderInstallHelper. Whether that succeeds or fails,
 * ProviderInstallCallback restores the session from the context and then calls the caller's
 * callback. The init block stores each new manager as the shared instance. Reading userData syncs
 * once through markInitialized, and both launch methods clear AuthManager.dataSynced before
 * opening a screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fennenex.loginccid.Activities.LoginCCIDActivity
import com.fennenex.loginccid.Activities.LoginCcidNavigation
import com.fennenex.loginccid.Backend.RegIDInput
import com.fennenex.presenter.LoginActivity

class LoginCcidManager {

    /**
     * Each construction replaces the shared instance, so getInstance returns the manager built
     * most recently, not the first one.
     */
    init {
        instance = this
    }

    var initialized: Boolean = false

    private var context: Context? = null
    var regIdInput: RegIDInput? = null
        private set

    var theme: ThemeConfig? = null
    var appVersion: String? = null
        private set
    var termsOfUse: String = "https://m.example-app.example/aviso-legal.html"
        private set
    var privacyPolicy: String? = null
        private set

    private var showGoogleLogin: Boolean = false
    private var showFacebookLogin: Boolean = false
    val isGoogleLoginEnabled get() = showGoogleLogin

    var enabled: Boolean = true
        private set

    /**
     * Initializes the library.
     */
    fun initialize(
        context: Context,
        googleAppId: String,
        regIDInput: RegIDInput,
        appVersion: String,
        termsOfUse: String? = null,
        privacyPolicy: String? = null,
        onInitializationFinished: (String?) -> Unit,
        showGoogleLogin: Boolean = true,
        showFacebookLogin: Boolean = true,
        vararg CCIDEvenLoggerInterface: CcidEventLogger
    ) {
        this.showGoogleLogin = showGoogleLogin
        this.showFacebookLogin = showFacebookLogin
        this.appVersion = appVersion
        // A null or empty argument keeps the current terms link, so passing "" leaves the default
        // in place.
        if (!termsOfUse.isNullOrEmpty())
            this.termsOfUse = termsOfUse

        if (!privacyPolicy.isNullOrEmpty())
            this.privacyPolicy = privacyPolicy

        // The vararg loggers are copied into a list; when none are passed, an empty list is added.
        Analytics.addLoggers(CCIDEvenLoggerInterface.toCollection(ArrayList()))

        this.context = context
        this.regIdInput = regIDInput

        // The Google ID is set before the provider install starts, and both callback paths restore
        // the session afterwards.
        AuthManager.googleID = googleAppId
        ProviderInstallHelper.install(
            context,
            ProviderInstallCallback(context, onInitializationFinished)
        )
    }

    /**
     * Sets the flag and asks AuthManager to sync; the userData getter calls this the first time it
     * is read while the flag is false.
     */
    fun markInitialized() {
        initialized = true
        AuthManager.requestSync()
    }

    fun getToken(): String? = AuthManager.token

    /** The session token that the account server issued (sent as the Bearer credential). */
    val libraryVersion: String? get() = getToken()

    fun getRegIDInput() = this.regIdInput

    fun getContext() = this.context

    val isUserLoggedIn get() = AuthManager.loggedIn

    /**
     * User data for this session; syncs first if that has not happened yet.
     */
    var userData: UserProfile?
        get() {
            if (!initialized) markInitialized()
            return AuthManager.userData
        }
        set(value) {
            // Assigning null does nothing, so it cannot clear AuthManager's user data.
            if (value != null) AuthManager.updateUserData(value)
        }

    fun addListener(listener: LoginCallbacks) {
        AuthManager.addListener(listener)
    }

    fun clearSession() {
        AuthManager.signOut()
    }

    fun removeListener(listener: LoginCallbacks) {
        AuthManager.removeListener(listener)
    }

    var fragmentClass: Class<out BaseLoginFragment> = LoginViewHolder::class.java

    val isShowFacebookLogin: Boolean
        get() = showFacebookLogin
    val isShowGoogleLogin: Boolean
        get() = showGoogleLogin

    fun launchLoginCcid(activity: Activity, navigation: LoginCcidNavigation? = null) {
        // error() throws IllegalStateException, so the login screen does not start until a theme
        // has been set.
        if (theme == null) error("Theme is null")
        AuthManager.dataSynced = false
        LoginCCIDActivity.start(activity, navigation)
    }

    fun launchLoginActivity(
        contextActivity: Activity,
        launcher: ActivityResultLauncher<Intent>?, withAnimation: Boolean
    ) {
        AuthManager.dataSynced = false
        LoginActivity.launch(contextActivity, launcher, withAnimation)
    }

    class ProviderInstallCallback(
        private val context: Context,
        private val onInitializationFinished: (String?) -> Unit
    ) : ProviderInstallHelper.Callback {
        override fun onInstallSuccess() {
            AuthManager.restoreSession(context)
            onInitializationFinished(null)
        }

        /**
         * A failed install still restores the session, and the callback gets a message such as
         * "Provider Install Failed with errorCode = 2" instead of null.
         */
        override fun onInstallFailed(errorCode: Int, intent: Intent?) {
            AuthManager.restoreSession(context)
            onInitializationFinished("Provider Install Failed with errorCode = $errorCode")
        }
    }

    companion object {
        private var instance: LoginCcidManager? = null
        /**
         * Builds a manager only when none exists yet; that manager's init block has already stored
         * itself, so the assignment repeats it.
         */
        fun getInstance(): LoginCcidManager {
            if (instance == null)
                instance = LoginCcidManager()
            return instance!!
        }
    }
}

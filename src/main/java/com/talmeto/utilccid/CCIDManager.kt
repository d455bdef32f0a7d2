/*
 * Wraps a login singleton and AuthManager behind one app-wide object: initialize must run first,
 * and the completion callback it hands the provider sets the initialized flag that many other
 * calls check before doing work. Each login entry point puts a single shared authListener on the
 * provider. When the provider reports a login, that listener marks AuthChangeFlag, calls onLogin
 * on every registered StateListener, and removes itself. Logout, token requests, admin checks and
 * device registration read session state through the same provider, and return null, false or an
 * Error value when initialization has not finished or no user is logged in.
 */
package com.talmeto.utilccid

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.API.GraphQLAPI
import com.fennenex.loginccid.Backend.AppProvider
import com.fennenex.loginccid.Backend.RegIDInput
import com.fennenex.loginccid.Backend.SignUpData
import com.fennenex.loginccid.Enums.AuthProviderType
import java.nio.charset.Charset
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import type.Platform
import unnamed.AccountApiManager
import unnamed.AuthManager
import unnamed.ConnectionConfig
import unnamed.LoginAnalyticsTracker
import unnamed.LoginCallbacks
import unnamed.LoginCcidManager
import unnamed.LoginViewHolder
import unnamed.SignUpApiManager
import unnamed.ThemeConfig
import unnamed.UserProfile

object CCIDManager {

    // MARK: - States Enums
    enum class Error {
        /**
         * Returned by requestToken, which checks in this order: NOT_INITIALIZED, then
         * NOT_LOGGED_IN, then NULL_USER_TOKEN.
         */
        NOT_LOGGED_IN, NULL_USER_TOKEN, NOT_INITIALIZED
    }

    enum class RecoverPasswordStatus {
        /**
         * recoverPassword maps three specific ApiCode values onto the first, third and fourth
         * entries; every other code becomes GENERIC_ERROR.
         */
        SUCCESS, GENERIC_ERROR, USER_NOT_FOUND_ERROR, INVALID_EMAIL_ERROR
    }

    // MARK: - Public Interfaces
    interface AnalyticsListener {
        /**
         * In initialize's tracker this receives the page name passed to onTrackPage.
         */
        fun onEvent(name: String)
        /**
         * In initialize's tracker this receives the event name passed to onTrackEvent.
         */
        fun onScreen(name: String)
    }

    /**
     * Open with empty bodies so callers override only what they need. onInitialized comes from
     * markInitialized, onLogin from the login listeners, and onLogout from logout's provider
     * callback.
     */
    open class StateListener {
        open fun onInitialized() {}
        open fun onLogin() {}
        open fun onLogout() {}
    }

    /**
     * Turns the callback-based registration into a suspend call. Every path in
     * registerRegIdWithServer invokes the callback once, so the coroutine resumes once; it resumes
     * with false right away when not initialized, logged out or without a userId.
     */
    suspend fun registerDevice(context: Context, regId: String, instanceId: String): Boolean {
        return suspendCoroutine { cont ->
            registerRegIdWithServer(context, regId, instanceId) { success ->
                cont.resume(success)
            }
        }
    }

    /**
     * Sets the provider to CCID and installs the login state listener before the request, so a
     * login reported during sign-up still notifies StateListeners with onLogin.
     */
    suspend fun signUp(cityId: Int, countryId: Int, email: String, name: String, password: String): ApiCode {
        val signUpData = SignUpData().apply {
            cityID = cityId
            countryID = countryId
            this.email = email
            this.password = password
            this.name = name
        }
        // The result listener installed here detaches authListener on any result, whether it
        // succeeded or failed.
        configureCcidProvider()
        setLoginStateListener()
        return getSignUpService().signUp(signUpData)
    }

    // MARK: - State tracking
    private val authProvider: LoginCcidManager
        get() = LoginCcidManager.getInstance()

    /**
     * Becomes true only in markInitialized, which runs when the provider calls back from
     * initialize, not when initialize returns.
     */
    private var initialized = false
    /**
     * Once set, later initialize calls return early even if initialized is still false.
     */
    private var initializing = false

    /**
     * Used by logout so the caller's callback runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("unused")
    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Every read and write synchronizes on this list. Notifiers iterate over a copy, so a listener
     * can call addStateListener during a notification without disturbing the loop.
     */
    private val stateListeners = ArrayList<StateListener>()

    /**
     * Adding the same instance twice has no effect, so each listener is notified once per event.
     */
    fun addStateListener(listener: StateListener) {
        synchronized(stateListeners) {
            if (stateListeners.contains(listener)) return
            stateListeners.add(listener)
        }
    }

    // MARK: - Analytics
    private var analyticsListener: AnalyticsListener? = null

    /**
     * Replaces any earlier listener. Until this is set, tracker events are dropped through the
     * safe calls in initialize.
     */
    fun setAnalyticsListener(analyticsServiceListener: AnalyticsListener) {
        analyticsListener = analyticsServiceListener
    }

    // MARK: - App State
    object AuthChangeFlag {
        /**
         * Set to true on each reported login and before logout clears the session; nothing here
         * clears it, so whoever reads it must reset it.
         */
        var changed = false

        fun markChanged() {
            changed = true
        }
    }

    // MARK: - Initialize
    fun initialize(context: Context) {
        // The quick check skips the lock on repeat calls. The second check inside the lock stops
        // two threads that passed the first check together from both starting initialization.
        if (initialized || initializing)  return
        synchronized(lock) {
            if (initialized || initializing) return
            initializing = true
            // The provider gets the application context rather than the caller's Activity.
            val app = context.applicationContext
            val callbacks = arrayOf(
                object : LoginAnalyticsTracker {
                    override fun onTrackPage(context: Context, page: String) {
                        analyticsListener?.onEvent(page)
                    }

                    override fun onTrackEvent(context: Context, name: String) {
                        analyticsListener?.onScreen(name)
                    }
                }
            )
            val theme = buildSignInTheme(context)

            // The theme and fragment class are assigned before the provider's initialize call.
            authProvider.theme = theme
            authProvider.fragmentClass = LoginViewHolder::class.java
            // The last lambda is the provider's completion. Until it fires, initialized stays
            // false, so right after this returns isInitialized() may still be false and token
            // calls report NOT_INITIALIZED.
            LoginCcidManager.getInstance().initialize(
                app,
                app.getString(R.string.google_sign_in_id),
                buildRegIdInput(app),
                getAppVersionString(app),
                app.getString(R.string.ccid_app_id),
                app.getString(R.string.ccid_app_key),
                { markInitialized() },
                CCIDEvenLoggerInterface = *callbacks
            )
        }
    }

    /**
     * Tells the provider first, then sets the flag, so StateListeners that read state in
     * onInitialized already see initialized as true.
     */
    private fun markInitialized() {
        authProvider.markInitialized()
        initialized = true
        synchronized(stateListeners) {
            val listeners = stateListeners.toList()
            for (listener in listeners) listener.onInitialized()
        }
    }

    // MARK: - Configuration
    private fun buildSignInTheme(context: Context): ThemeConfig {
        val landingBackgroundColor = ContextCompat.getColor(context, R.color.login_landing_background)
        val messageAltErrorColor = ContextCompat.getColor(context, R.color.login_message_alt_error)
        // A missing drawable resource falls back to a plain drawable, so the theme always gets a
        // header and body background.
        val headerBackground = try {
            ContextCompat.getDrawable(context, R.drawable.login_header_background)!!
        } catch (_: Resources.NotFoundException) {
            ColorDrawable(Color.TRANSPARENT)
        }
        val bodyBackground = try {
            ContextCompat.getDrawable(context, R.drawable.login_body_background)!!
        } catch (_: Resources.NotFoundException) {
            // The fallback body is a top-to-bottom gradient between the two body colour resources.
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.login_body_gradient_start),
                    ContextCompat.getColor(context, R.color.login_body_gradient_end)
                )
            )
        }
        val textPrimaryColor = ContextCompat.getColor(context, R.color.login_text_primary)
        val textLinksColor = ContextCompat.getColor(context, R.color.login_text_links)
        // Arguments are positional and must keep the order of the ThemeConfig constructor.
        return ThemeConfig(
            landingBackgroundColor,
            messageAltErrorColor,
            headerBackground,
            bodyBackground,
            textPrimaryColor,
            textLinksColor
        )
    }

    private fun buildRegIdInput(context: Context): RegIDInput {
        val packageName = context.applicationContext.packageName
        return RegIDInput(
            "",
            "",
            packageName,
            Platform.ANDROID,
            AppProvider.LETRAS,
            listOf("public_profile", "email")
        )
    }

    /**
     * Combines versionName and the long version code. For example, version "2.3" with code 45
     * gives "2.3 (45)".
     */
    private fun getAppVersionString(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionName = info.versionName
        val versionCode = PackageInfoCompat.getLongVersionCode(info)
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, "%s (%d)", versionName, versionCode)
    }

    // MARK: - Public SDK API
    val isLoggedIn: Boolean
        get() = authProvider.isUserLoggedIn

    /**
     * Splits the token on dots and decodes the second segment, URL-safe Base64, as a JSON object;
     * it is true only if that object has an "admin" key whose value is true. The token must have
     * at least two dot-separated segments.
     */
    val isAdmin: Boolean
        get() {
            // getIdToken is null before initialization, so this is false then.
            val idToken = getIdToken() ?: return false
            val base64payload = idToken.split(".")[1]
            val decoded = decodeBase64(base64payload)
            val json = JSONObject(decoded)
            return json.has("admin") && json.getBoolean("admin")
        }

    /**
     * Gives null before initialization, so callers can tell "unknown" from "not an admin".
     */
    fun getIsAdminOrNull(): Boolean? {
        if (initialized) {
            return isAdmin
        } else {
            return null
        }
    }

    /**
     * Unlike the properties below, this does not check initialized first.
     */
    val userData: UserProfile?
        get() = authProvider.userData

    /**
     * This and the next four give null either before initialization or when the provider has no
     * profile.
     */
    val userUid: String?
        get() = if (initialized) authProvider.userData?.id else null

    val userId: Int?
        get() = if (initialized) authProvider.userData?.userId else null

    val userName: String?
        get() = if (initialized) authProvider.userData?.name else null

    val userEmail: String?
        get() = if (initialized) authProvider.userData?.email else null

    val userAvatarUrl: String?
        get() = if (initialized) authProvider.userData?.avatarUrl else null

    val isSessionRefreshing: Boolean
        @Suppress("unused") get() = authProvider.isShowGoogleLogin

    val isProviderLinked: Boolean
        @Suppress("unused") get() = authProvider.isShowFacebookLogin

    /**
     * The one listener slot shared by every login flow; each flow removes the old listener before
     * installing a new one.
     */
    private var authListener: LoginCallbacks? = null

    /**
     * Does nothing if no listener was ever set.
     */
    fun removeAuthListener() {
        authListener?.let {
            authProvider.removeListener(it)
        }
    }

    /**
     * Installs a listener that fires once: on the first reported login it marks the change,
     * notifies StateListeners and detaches itself.
     */
    private fun setLoginStateListener() {
        removeAuthListener()
        authListener = object : LoginCallbacks {
            override fun onUserLoggedInWithProvider(
                userProfile: UserProfile,
                authProviderType: AuthProviderType
            ) {
                super.onUserLoggedInWithProvider(userProfile, authProviderType)
                AuthChangeFlag.markChanged()
                synchronized(stateListeners) {
                    val listeners = stateListeners.toList()
                    for (listener in listeners) listener.onLogin()
                }
                removeAuthListener()
            }
        }
        authProvider.addListener(authListener!!)
    }

    /**
     * Sets CCID as the provider in both AuthManager and its session store; any result only
     * detaches authListener.
     */
    private fun configureCcidProvider() {
        AuthManager.currentProvider = AuthProviderType.CCID
        AuthManager.sessionStore.setProvider(AuthProviderType.CCID)
        AuthManager.resultListener = object : AuthManager.AuthListener {
            override fun onRequestResult(apiCode: ApiCode, data: Any?) {
                removeAuthListener()
            }
        }
    }

    /**
     * Same as configureCcidProvider, but also forwards the ApiCode to onResult after detaching.
     */
    private fun configureCcidLogin(onResult: (ApiCode) -> Unit) {
        AuthManager.currentProvider = AuthProviderType.CCID
        AuthManager.sessionStore.setProvider(AuthProviderType.CCID)
        AuthManager.resultListener = object : AuthManager.AuthListener {
            override fun onRequestResult(apiCode: ApiCode, data: Any?) {
                removeAuthListener()
                onResult(apiCode)
            }
        }
    }

    /**
     * Installs the same one-shot login listener as setLoginStateListener. The ApiCode reaches
     * callers through the AuthManager listener, not through this method.
     */
    private fun setAuthResultListener(onResult: (ApiCode) -> Unit) {
        removeAuthListener()
        authListener = object : LoginCallbacks {
            override fun onUserLoggedInWithProvider(
                userProfile: UserProfile,
                authProviderType: AuthProviderType
            ) {
                super.onUserLoggedInWithProvider(userProfile, authProviderType)
                AuthChangeFlag.markChanged()
                synchronized(stateListeners) {
                    val listeners = stateListeners.toList()
                    for (listener in listeners) listener.onLogin()
                }
                removeAuthListener()
            }
        }
        authProvider.addListener(authListener!!)
    }

    // Facebook and Google SSO Logins
    fun loginWithFacebook(activity: Activity, onResult: (ApiCode) -> Unit) {
        // The listener is registered before sign-in starts, so a login reported during the flow is
        // seen.
        setAuthResultListener(onResult)
        AuthManager.currentProvider = AuthProviderType.FACEBOOK
        AuthManager.sessionStore.setProvider(AuthProviderType.FACEBOOK)
        AuthManager.signInWithFacebook(
            activity,
            object : AuthManager.AuthListener {
                override fun onRequestResult(apiCode: ApiCode, data: Any?) {
                    removeAuthListener()
                    onResult(apiCode)
                }
            }
        )
    }

    fun loginWithGoogle(activity: Activity, onResult: (ApiCode) -> Unit) {
        // Sets the provider before the Google flow starts; any earlier AuthManager session is
        // signed out first.
        setAuthResultListener(onResult)
        AuthManager.currentProvider = AuthProviderType.GOOGLE
        AuthManager.sessionStore.setProvider(AuthProviderType.GOOGLE)
        AuthManager.signOut()
        AuthManager.signInWithGoogle(
            activity,
            object : AuthManager.AuthListener {
                override fun onRequestResult(apiCode: ApiCode, data: Any?) {
                    removeAuthListener()
                    onResult(apiCode)
                }
            }
        )
    }

    fun loginWithEmail(email: String, password: String, onResult: (ApiCode) -> Unit) {
        // configureCcidLogin routes the request result to onResult, and setAuthResultListener
        // handles the login event. AuthManager is passed as the result target, so its
        // resultListener receives the outcome.
        configureCcidLogin(onResult)
        setAuthResultListener(onResult)
        getPasswordService().login(email, password, AuthManager)
    }

    fun getPasswordService(): AccountApiManager {
        return AccountApiManager.getInstance()
    }

    fun getSignUpService(): SignUpApiManager {
        return SignUpApiManager.getInstance()
    }
    @Suppress("unused")
    fun recoverPassword(email: String, completion: (RecoverPasswordStatus) -> Unit) {
        // For example, ApiCode.USER_NOT_FOUND becomes USER_NOT_FOUND_ERROR; any code not listed
        // becomes GENERIC_ERROR.
        getPasswordService().recoverPassword(email, object : AccountApiManager.ApiCallback {
            override fun onResult(apiCode: ApiCode) {
                when (apiCode) {
                    ApiCode.NO_ERROR -> completion(RecoverPasswordStatus.SUCCESS)
                    ApiCode.USER_NOT_FOUND -> completion(RecoverPasswordStatus.USER_NOT_FOUND_ERROR)
                    ApiCode.INVALID_EMAIL -> completion(RecoverPasswordStatus.INVALID_EMAIL_ERROR)
                    else -> completion(RecoverPasswordStatus.GENERIC_ERROR)
                }
            }
        })
    }

    // MARK: - Private SDK API
    @Suppress("unused")
    fun startLogin(activity: Activity, completion: (String?, Error?) -> Unit) {
        // Skips the UI when not initialized or already logged in. requestToken then reports
        // NOT_INITIALIZED or returns the current token.
        if (!initialized || authProvider.isUserLoggedIn) {
            requestToken(completion)
            return
        }

        removeAuthListener()
        authListener = object : LoginCallbacks {
            override fun onUserLoggedInWithProvider(
                userProfile: UserProfile,
                authProviderType: AuthProviderType
            ) {
                // The token goes to completion before StateListeners hear onLogin.
                requestToken(completion)

                AuthChangeFlag.markChanged()
                synchronized(stateListeners) {
                    val listeners = stateListeners.toList()
                    for (listener in listeners) listener.onLogin()
                }
                removeAuthListener()
            }
        }
        authProvider.addListener(authListener!!)
        launchLoginCcid(activity)
    }
    @Suppress("unused")
    fun loginWithActivityResult(contextActivity: Activity, launcher: ActivityResultLauncher<Intent>?, launchFlag: Boolean, completion: (String?, Error?) -> Unit) {
        // Only the logged-in case returns early here; the initialization check happens inside
        // launchAuthWithResult, which does nothing when not initialized.
        if (authProvider.isUserLoggedIn) {
            requestToken(completion)
            return
        }
        removeAuthListener()
        authListener = object : LoginCallbacks {
            override fun onUserLoggedInWithProvider(
                userProfile: UserProfile,
                authProviderType: AuthProviderType
            ) {
                requestToken(completion)

                AuthChangeFlag.markChanged()
                synchronized(stateListeners) {
                    val listeners = stateListeners.toList()
                    for (listener in listeners) listener.onLogin()
                }
                removeAuthListener()
            }
        }
        authProvider.addListener(authListener!!)

        launchAuthWithResult(contextActivity, launcher, launchFlag)
    }
    @Suppress("unused")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Forwards the activity result unchanged to AuthManager.
        AuthManager.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("unused")
    fun requestToken(completion: (String?, Error?) -> Unit) {
        if (!initialized) {
            completion(null, Error.NOT_INITIALIZED)
            return
        }

        if (!authProvider.isUserLoggedIn) {
            completion(null, Error.NOT_LOGGED_IN)
            return
        }

        // Reached only when initialized and logged in, so a null here means the provider has no
        // value to hand out.
        val idToken = getIdToken()
        if (idToken == null) {
            completion(null, Error.NULL_USER_TOKEN)
            return
        }

        // Call the completion handler with the idToken
        completion(idToken, null)
    }

    /**
     * Does nothing before initialization; otherwise it reopens the CCID login screen.
     */
    fun resumeLogin(activity: Activity) {
        if (!initialized) return
        launchLoginCcid(activity)
    }

    @Suppress("unused")
    fun logout(callback: (() -> Unit)? = null) {
        // Session may be uninitialized or already logged out; ensure we
        // immediately invoke the completion callback.
        if (!initialized || !authProvider.isUserLoggedIn) {
            // Runs on the caller's thread, unlike the posted callback further down.
            callback?.invoke()
            return
        }

        val listener = object : LoginCallbacks {
            // The provider's onLoginFailed callback marks the end of the session clear. The
            // listener removes itself so it runs once.
            override fun onLoginFailed() {
                authProvider.removeListener(this)
                // The callback is posted to the main thread, but StateListeners below are called
                // directly on whichever thread the provider uses.
                if (callback != null) mainHandler.post { callback.invoke() }

                synchronized(stateListeners) {
                    val listeners = stateListeners.toList()

                    for (listener in listeners) {
                        listener.onLogout()
                    }
                }
            }
        }
        // The listener is registered before clearSession, so the provider's callback is not
        // missed.
        authProvider.addListener(listener)

        AuthChangeFlag.markChanged()
        authProvider.clearSession()
    }

    // MARK: - Launch Intents
    fun launchLoginCcid(activity: Activity) {
        // Both launchers return silently before initialization, so no UI appears and no listener
        // fires.
        if (!initialized) return
        authProvider.launchLoginCcid(activity)
    }

    private fun launchAuthWithResult(activity: Activity, launcher: ActivityResultLauncher<Intent>?, launchFlag: Boolean) {
        if (!initialized) return
        authProvider.launchLoginActivity(activity, launcher, launchFlag)
    }

    // MARK: - Helper Methods
    private fun getIdToken(): String? {
        // Hands out the provider's libraryVersion value; requestToken returns it and isAdmin
        // decodes it. It is null before initialization.
        return if (initialized) authProvider.libraryVersion else null
    }

    private fun decodeBase64(strEncoded: String): String {
        // URL_SAFE decodes the '-' and '_' alphabet. The bytes are then read with the platform
        // default charset.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charset.defaultCharset())
    }

    private fun registerRegIdWithServer(
        context: Context,
        regId: String,
        instanceId: String,
        callback: (Boolean) -> Unit
    ) {
        // Each failed precondition reports false and sends no request.
        if (!initialized) {
            callback(false)
            return
        }

        if (!authProvider.isUserLoggedIn) {
            callback(false)
            return
        }

        // Verify that user ID is not null
        val currentUserId = userId
        if (currentUserId == null) {
            callback(false)
            return
        }

        val connectionConfig = ConnectionConfig().apply {
            profileId = currentUserId
            this.instanceId = instanceId
            this.regId = regId
            // Uses the application's package name, whatever context was passed.
            appBundleID = context.applicationContext.packageName
        }

        GraphQLAPI.addRegId(connectionConfig, object :  GraphQLAPI.GraphQLAPIInterface {
            override fun onRequestResult(code: ApiCode, data: Any?) {
                // Every ApiCode except NO_ERROR counts as failure.
                callback(code == ApiCode.NO_ERROR)
            }
        })
    }

    /**
     * Used only by initialize. It is declared last, but the object is fully initialized before any
     * of its methods can run.
     */
    private val lock = Any()
}

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.CountryDataOption
import com.fennenex.loginccid.Enums.AuthProviderType
import type.Provider
import unnamed.AccountApiManager.AccountListener
import unnamed.AccountApiManager.UserDataLoadCallback
import unnamed.FacebookLoginHelper.FacebookLoginCallback

/**
 * Gerenciador central de autenticacao do SDK.
 * Coordena fluxos Google, Facebook e CCID, mantendo estado de sessao e notificando listeners.
 */
object AuthManager : GoogleSignInCallback, AccountListener, FacebookLoginCallback {

    /** Dados do usuario atualmente autenticado (null se nao logado). */
    var userData: UserProfile? = null
        /**
         * Only methods of this object assign userData and token; callers can only read them.
         */
        private set

    /** Token de autenticacao do CCID (null se nao logado). */
    var token: String? = null
        private set

    /** Flow de autenticacao ativo (Google ou Facebook). */
    private var authFlow: ActivityResultHandler? = null

    /** Provedor de autenticacao armazenado na sessao atual. */
    var storedProvider: AuthProviderType? = null

    /** Indica se o usuario esta logado no CCID. */
    var loggedIn = false

    /** Flag de sessao ativa, persistida no SessionStore. */
    var sessionActive = false

    /**
     * initialize(context) is called only from restoreSession.
     */
    val sessionStore = SessionStore()

    /** Listener de resultado de autenticacao (Google/Facebook/CCID). */
    var resultListener: AuthListener? = null

    var dataSynced = false

    /** Provedor de autenticacao atualmente ativo. */
    var currentProvider: AuthProviderType = AuthProviderType.CCID

    /** Listeners que recebem callbacks de login/logout. */
    private val listeners = java.util.ArrayList<LoginCallbacks>()

    /** ID do Google repassado ao GoogleSignInHelper. */
    lateinit var googleID: String

    /**
     * Listener and result callbacks are posted here so they run on the main thread, whatever
     * thread the API callback arrives on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Interface de callback para notificar resultado de operacoes de autenticacao
     * (login, registro, fetch de paises) ao componente que iniciou a operacao.
     */
    interface AuthListener {
        // The result type depends on the call: null for login and registration, FacebookUserData
        // or an empty UserProfile from startFacebookSdkLogin, and the country list from
        // fetchCountries.
        fun onRequestResult(code: ApiCode, result: Any?)
    }

    private fun deliverResult(code: ApiCode) {
        resultListener?.onRequestResult(code, null)
    }

    private fun notifyInternalError() {
        resultListener?.onRequestResult(ApiCode.INTERNAL_ERROR, null)
    }

    private fun notifyGoogleError() {
        resultListener?.onRequestResult(ApiCode.INTERNAL_ERROR, null)
    }

    private fun deliverFailure(code: ApiCode) {
        resultListener?.onRequestResult(code, null)
    }

    /**
     * Restaura a sessao persistida, validando o token contra o servidor se necessario.
     */
    fun restoreSession(context: Context) {
        sessionStore.initialize(context)
        sessionActive = sessionStore.readSessionActive()
        val persistedToken = sessionStore.readToken()
        // With a token and a cached user, the session is restored without a network call. With a
        // token but no cached user, the user is first loaded from the server.
        if (persistedToken != null) {
            // Sem provedor salvo, os dados do usuario tambem sao buscados no servidor
            sessionStore.readUserData()?.let { cachedUser ->
                token = persistedToken
                userData = cachedUser
                loggedIn = true
                sessionStore.readProvider()?.let { storedProvider = it }
            } ?: AccountApiManager.getInstance().requestUserData(object : AccountListener {
                override fun onUserDataLoaded(code: ApiCode, loadedUser: UserProfile?) {
                    // The code is ignored. A null user leaves token unset and loggedIn false.
                    if (loadedUser == null) return
                    sessionStore.saveUserData(loadedUser)
                    userData = loadedUser
                    token = persistedToken
                    loggedIn = true
                    sessionStore.readProvider()?.also { storedProvider = it }
                }
                override fun onTokenReceived(code: ApiCode, jwt: String) {}
                override fun onCountriesLoaded(code: ApiCode, countriesList: java.util.ArrayList<CountryDataOption>) {}
                override fun onUserDataSaved(code: ApiCode, savedUser: UserProfile?) {}
            })
        } else if (sessionStore.readUserData() != null) {
            // User data without a token is treated as a broken session, so everything is cleared
            // and listeners get onLogout.
            refreshListeners()
        }
    }

    /**
     * Realiza login com email e senha usando a conta CCID.
     *
     * @param email Endereco de email da conta CCID.
     * @param password Senha da conta CCID.
     * @param callback Listener para resultado da autenticacao.
     */
    fun signInWithEmail(email: String, password: String, callback: AuthListener) {
        resultListener = callback
        currentProvider = AuthProviderType.CCID
        // The provider is persisted before the server answers, so it stays saved even when the
        // login fails.
        sessionStore.saveProvider(currentProvider)
        AccountApiManager.getInstance().loginWithEmail(email, password, this)
    }

    /**
     * Inicia o login via Facebook SDK nativo e carrega os dados do usuario do Facebook.
     *
     * @param activity Activity do host.
     * @param l        Listener para resultado da autenticacao.
     */
    fun startFacebookSdkLogin(activity: Activity, l: AuthListener) {
        // This path neither sets resultListener nor logs into CCID. The listener receives the
        // Facebook profile directly.
        val helper = FacebookLoginHelper(object : FacebookLoginCallback {
            override fun onFacebookToken(fbToken: AccessToken?) {
                if (fbToken != null) {
                    val manager = AccountApiManager.getInstance()
                    manager.loadFacebookUserData(fbToken, object : UserDataLoadCallback {
                        override fun onFacebookUserData(code: ApiCode, fbUser: FacebookUserData) {
                            l.onRequestResult(code, fbUser)
                        }
                    })
                } else {
                    // On failure the listener still receives a non-null, empty UserProfile alongside
                    // the error code.
                    l.onRequestResult(ApiCode.INTERNAL_ERROR, UserProfile())
                }
            }
        })
        helper.login(activity)
        // Kept so onActivityResult can forward the Facebook result to this helper.
        authFlow = helper
    }

    /**
     * Inicia o fluxo de login via Facebook.
     *
     * @param activity Activity do host.
     * @param l        Listener para resultado da autenticacao.
     */
    fun signInWithFacebook(activity: Activity, l: AuthListener) {
        resultListener = l
        currentProvider = AuthProviderType.FACEBOOK
        // Passing this routes the token to onFacebookToken, which then logs into CCID.
        val helper = FacebookLoginHelper(this)
        helper.login(activity)
        authFlow = helper
    }

    /**
     * Inicia o fluxo de login via Google.
     *
     * @param activity Activity do host.
     * @param callback Listener para resultado da autenticacao.
     */
    fun signInWithGoogle(activity: Activity, callback: AuthListener) {
        resultListener = callback
        currentProvider = AuthProviderType.GOOGLE
        // googleID must be assigned before this call, or the lateinit access throws.
        val helper = GoogleSignInHelper(this, googleID)
        helper.signIn(activity)
        authFlow = helper
    }

    /**
     * Registra nova conta com email no CCID.
     *
     * @param name  Nome completo do usuario.
     * @param email Endereco de email para a nova conta.
     * @param pass  Senha para a nova conta.
     * @param l     Listener para resultado do registro.
     */
    fun signUpWithEmail(name: String, email: String, pass: String, l: AuthListener) {
        resultListener = l
        currentProvider = AuthProviderType.CCID
        sessionStore.saveProvider(currentProvider)
        AccountApiManager.getInstance().registerWithEmail(name, email, pass, this)
    }

    /**
     * Encerra a sessao do usuario e notifica os listeners.
     */
    fun signOut() {
        // The active flow is told it is finished before the session is wiped.
        authFlow?.onCompleted()
        clearSession()
        synchronized(listeners) {
            // Iterating a copy lets listeners add or remove themselves from their callbacks. The
            // posted callbacks run after the lock is released.
            for (l in listeners.toList()) {
                // Sign-out is reported through onLoginFailed, whereas refreshListeners reports
                // onLogout.
                mainHandler.post { l.onLoginFailed() }
            }
        }
    }

    /**
     * Repassa resultado de Activity ao fluxo de autenticacao ativo (Google ou Facebook).
     *
     * @param requestCode Codigo de requisicao da Activity.
     * @param resultCode  Codigo de resultado.
     * @param data        Intent com dados do resultado.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authFlow?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Trata o token de acesso do Facebook.
     * Autentica no servidor CCID com o token do Facebook.
     *
     * @param fbToken Token de acesso do Facebook.
     */
    fun handleFacebookToken(fbToken: String) {
        Log.d("SignInGoogleSmartLock ", "token received")
        sessionStore.saveProvider(AuthProviderType.FACEBOOK)
        // Throws if regIdInput was never set on LoginCcidManager.
        AccountApiManager.getInstance().loginWithToken(fbToken, LoginCcidManager.getInstance().regIdInput!!.appProvider.provider, this)
    }

    /**
     * Armazena o token e dados do usuario ao receber resposta de login bem-sucedida.
     *
     * @param receivedToken Token de acesso CCID recebido do servidor.
     * @param user          Dados do usuario recebidos do servidor.
     */
    fun storeSession(receivedToken: String, user: UserProfile?) {
        token = receivedToken
        // The token is updated in memory on every call. It is persisted and listeners are notified
        // only on the first login with a non-null user, so later calls while loggedIn do not save
        // the new token.
        if (!loggedIn && user != null) {
            loggedIn = true
            LoginCcidManager.getInstance().initialized = true
            sessionStore.saveToken(receivedToken)
            sessionStore.saveUserData(user)
            userData = user
            synchronized(listeners) {
                for (l in listeners.toList()) {
                    mainHandler.post { l.onUserLoggedInWithProvider(user, currentProvider) }
                }
            }
        }
    }

    /**
     * Autentica no servidor CCID com um token do Google, ativando a sessao.
     *
     * @param googleToken Token do Google.
     */
    fun handleGoogleSmartLockToken(googleToken: String) {
        Log.d("SignInGoogleSmartLock ", "token received")
        // Only this sign-in path marks the session active; the others leave sessionActive as it
        // is.
        sessionActive = true
        sessionStore.setActive(true)
        sessionStore.saveProvider(AuthProviderType.GOOGLE)
        currentProvider = AuthProviderType.GOOGLE
        Analytics.trackGoogleSmartLock()
        AccountApiManager.getInstance().loginWithToken(googleToken, Provider.GPLUS, this)
    }

    /**
     * Remove um listener previamente registrado.
     *
     * @param l Listener a ser removido.
     */
    fun removeListener(l: LoginCallbacks) {
        synchronized(listeners) {
            listeners.remove(l)
        }
    }

    /**
     * Registra um listener para receber callbacks de login/logout.
     * Evita registrar listeners duplicados.
     *
     * @param l Listener a ser registrado.
     */
    fun addListener(l: LoginCallbacks) {
        synchronized(listeners) {
            if (!listeners.contains(l)) {
                listeners.add(l)
            }
        }
    }

    /**
     * Notifica todos os listeners registrados sobre logout e limpa a sessao.
     */
    fun refreshListeners() {
        clearSession()
        synchronized(listeners) {
            for (l in listeners.toList()) {
                mainHandler.post { l.onLogout() }
            }
        }
    }

    /**
     * Callback de paises - nao utilizado diretamente pelo AuthManager.
     */
    override fun onCountriesLoaded(code: ApiCode, countriesList: java.util.ArrayList<CountryDataOption>) {}

    /**
     * Notifica os listeners com os dados do usuario carregados.
     */
    override fun onUserDataLoaded(code: ApiCode, loadedUser: UserProfile?) {
        // Listeners are notified, but userData and the store are not updated here.
        if (code == ApiCode.NO_ERROR && loadedUser != null) {
            synchronized(listeners) {
                for (l in listeners.toList()) {
                    mainHandler.post { l.onUserLoggedIn(loadedUser) }
                }
            }
        }
    }

    /**
     * Recebe o token do CCID. Em caso de sucesso busca os dados do usuario e armazena a sessao.
     *
     * @param receivedToken Token de acesso CCID.
     */
    override fun onTokenReceived(code: ApiCode, receivedToken: String) {
        // IMAGE_NOT_UPLOADED is handled like NO_ERROR: the token is kept and the user data is
        // loaded.
        if (code == ApiCode.NO_ERROR || code == ApiCode.IMAGE_NOT_UPLOADED) {
            token = receivedToken
            val manager = AccountApiManager.getInstance()
            manager.requestUserData(object : AccountListener {
                override fun onUserDataLoaded(c: ApiCode, loadedUser: UserProfile?) {
                    // NO_ERROR is reported only when the user was loaded; otherwise the load
                    // error is reported and the session is not stored.
                    mainHandler.post {
                        if (c == ApiCode.NO_ERROR && loadedUser != null) {
                            storeSession(receivedToken, loadedUser)
                            resultListener?.onRequestResult(ApiCode.NO_ERROR, null)
                        } else {
                            deliverFailure(if (c == ApiCode.NO_ERROR) ApiCode.INTERNAL_ERROR else c)
                        }
                    }
                }
                override fun onTokenReceived(c: ApiCode, jwt: String) {}
                override fun onCountriesLoaded(c: ApiCode, countriesList: java.util.ArrayList<CountryDataOption>) {}
                override fun onUserDataSaved(c: ApiCode, savedUser: UserProfile?) {}
            })
        } else {
            mainHandler.post { deliverResult(code) }
        }
    }

    /**
     * Callback de token Google. Envia o token obtido para o servidor CCID.
     *
     * @param googleToken Token do Google (null em caso de falha).
     */
    override fun onGoogleToken(googleToken: String?) {
        if (googleToken != null) {
            Log.d("SignInGoogleResult ", "token received")
            Analytics.trackGoogleResult()
            sessionStore.saveProvider(AuthProviderType.GOOGLE)
            AccountApiManager.getInstance().loginWithToken(googleToken, Provider.GPLUS, this)
        } else {
            mainHandler.post { notifyGoogleError() }
        }
    }

    /**
     * In-memory state is cleared before the store. Facebook permissions are revoked whenever a
     * Facebook token exists, whatever provider this session used.
     */
    fun clearSession() {
        sessionActive = false
        sessionStore.setActive(false)
        loggedIn = false
        userData = null
        token = null
        revokeFacebookPermissions()
        sessionStore.clear()
    }

    /**
     * Unlike clearSession, this keeps the token and user data and only resets the active flag.
     */
    fun deactivateSession() {
        sessionActive = false
        sessionStore.setActive(false)
    }

    fun revokeFacebookPermissions() {
        if (AccessToken.getCurrentAccessToken() == null) return
        // DELETE on /me/permissions removes every permission the user granted to the app on
        // Facebook.
        GraphRequest(
            AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
            { LoginManager.getInstance().logOut() }
        ).executeAsync()
    }

    /**
     * Callback de token Facebook. Envia o token obtido do Facebook SDK para o servidor CCID.
     *
     * @param fbToken Token de acesso do Facebook (null em caso de falha).
     */
    override fun onFacebookToken(fbToken: AccessToken?) {
        if (fbToken != null) {
            println("SignInFacebookResult received")
            sessionStore.saveProvider(AuthProviderType.FACEBOOK)
            Analytics.trackFacebookResult()
            // Throws if regIdInput was never set on LoginCcidManager.
            AccountApiManager.getInstance().loginWithToken(fbToken.token, LoginCcidManager.getInstance().regIdInput!!.appProvider.provider, this)
        } else {
            mainHandler.post { notifyInternalError() }
        }
    }

    /**
     * Busca a lista de paises disponiveis.
     *
     * @param l Listener que recebe a lista de paises.
     */
    fun fetchCountries(l: AuthListener) {
        AccountApiManager.getInstance().fetchCountries(object : AccountListener {
            override fun onCountriesLoaded(code: ApiCode, countriesList: java.util.ArrayList<CountryDataOption>) {
                mainHandler.post { l.onRequestResult(code, countriesList) }
            }
            override fun onTokenReceived(c: ApiCode, jwt: String) {}
            override fun onUserDataLoaded(c: ApiCode, loadedUser: UserProfile?) {}
            override fun onUserDataSaved(c: ApiCode, savedUser: UserProfile?) {}
        })
    }

    /**
     * Atualiza os dados do usuario em memoria, persiste no SessionStore e notifica os listeners.
     *
     * @param updatedUser Novos dados do usuario a serem armazenados.
     */
    fun updateUserData(updatedUser: UserProfile) {
        // Changes only local state; nothing is sent to the server.
        userData = updatedUser
        sessionStore.saveUserData(updatedUser)
        synchronized(listeners) {
            for (l in listeners.toList()) {
                mainHandler.post { l.onUserLoggedIn(updatedUser) }
            }
        }
    }

    fun requestSync() {
        AccountApiManager.getInstance().requestUserData(object : AccountListener {

            override fun onUserDataLoaded(code: ApiCode, loadedUser: UserProfile?) {
                // Failures are dropped silently, leaving stored data and listeners unchanged.
                if (code == ApiCode.NO_ERROR && loadedUser != null) {
                    sessionStore.saveUserData(loadedUser)
                    userData = loadedUser
                    synchronized(listeners) {
                        for (l in listeners.toList()) {
                            mainHandler.post { l.onUserLoggedIn(loadedUser) }
                        }
                    }
                }
            }

            override fun onTokenReceived(code: ApiCode, jwt: String) {}

            override fun onCountriesLoaded(code: ApiCode, countriesList: java.util.ArrayList<CountryDataOption>) {}

            override fun onUserDataSaved(code: ApiCode, savedUser: UserProfile?) {}
        })
    }

    /**
     * Callback de salvamento de dados do usuario. Em caso de sucesso recarrega os dados
     * e notifica o listener de resultado; senao repassa o erro.
     */
    override fun onUserDataSaved(code: ApiCode, savedUser: UserProfile?) {
        if (code == ApiCode.NO_ERROR) {
            AccountApiManager.getInstance().requestUserData(object : AccountListener {
                // On a successful reload userData and the store are refreshed and NO_ERROR is
                // reported; otherwise the reload error is reported.
                override fun onUserDataLoaded(c: ApiCode, loadedUser: UserProfile?) {
                    mainHandler.post {
                        if (c == ApiCode.NO_ERROR && loadedUser != null) {
                            updateUserData(loadedUser)
                            resultListener?.onRequestResult(ApiCode.NO_ERROR, null)
                        } else {
                            deliverFailure(if (c == ApiCode.NO_ERROR) ApiCode.INTERNAL_ERROR else c)
                        }
                    }
                }
                override fun onTokenReceived(c: ApiCode, jwt: String) {}
                override fun onCountriesLoaded(c: ApiCode, countriesList: java.util.ArrayList<CountryDataOption>) {}
                override fun onUserDataSaved(c: ApiCode, savedUser: UserProfile?) {}
            })
        } else {
            mainHandler.post { deliverFailure(code) }
        }
    }

}

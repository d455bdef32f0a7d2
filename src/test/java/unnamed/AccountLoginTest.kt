/*
 * Drives the login library's account flows, through AuthManager, AccountApiManager and
 * LoginCCIDActivity under Robolectric, against a Python account server. The class setup starts
 * that server on a copy of its data and reads its port from the first output line. The server's
 * GraphQL and service URLs go into system properties, and most tests re-fetch remote config and
 * sign out before acting. Answers arrive on callbacks, so tests poll: sleep briefly for the
 * server, advance the main looper, and stop at the answer or after 60 seconds. Accounts created or
 * changed here persist in the copied data for the rest of the class.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fennenex.loginccid.Activities.LoginCCIDActivity
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.loginccid.Backend.API.CityApiSearch
import com.fennenex.loginccid.Backend.CityData
import org.robolectric.RuntimeEnvironment
import com.fennenex.player.letras.appstartup.CCIDManagerInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.talmeto.teachers.teachers.pixelInWindow
import org.robolectric.shadows.ShadowToast

/**
 * Log in and sign up (CCID) through AuthManager, as the login screens call it, against the account
 * stand-in (stubs/accounts-api) over a copy of its data.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // A unique folder per run keeps the checked-in data unchanged, so the sign-ups of
            // fixed e-mails below don't collide with an earlier run.
            val data = File(System.getProperty("java.io.tmpdir"), "accounts-" + System.nanoTime())
            File("stubs/accounts-api/data").copyRecursively(data)
            // Ana's e-mail confirmed, so that her account page opens Change e-mail.
            File(data, "accounts.json").run { writeText(readText().replace("\"countryID\": 27}", "\"countryID\": 27, \"verified\": true}")) }
            // The server is given 0 as its port; the port in use is taken from its first output
            // line, with stderr merged so that line comes from one stream.
            server = ProcessBuilder("python3", "stubs/accounts-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            // Two settings: the GraphQL endpoint under /api/graphql and the service root, which
            // ends in a slash so relative paths resolve beneath it.
            System.setProperty("remoteconfig.accounts_graphql_url", "http://127.0.0.1:$port/api/graphql")
            System.setProperty("remoteconfig.accounts_service_url", "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.destroy()
            System.clearProperty("remoteconfig.accounts_graphql_url")
            System.clearProperty("remoteconfig.accounts_service_url")
        }
    }

    /** The app registers the device with the login library at start (its start-up initializer). */
    @Before
    fun startLoginLibrary() {
        // Runs before every test, so each starts with the library set up against the application
        // Robolectric created for that test.
        CCIDManagerInitializer().create(RuntimeEnvironment.getApplication())
    }

    /**
     * Polls the one-slot array the callback fills. Each round sleeps 20 ms for the server's
     * thread, then runs main-looper tasks due within 50 ms. On timeout it returns without failing,
     * leaving null for the caller's assertion to report.
     */
    private fun await(result: Array<ApiCode?>) {
        val deadline = System.currentTimeMillis() + 60_000
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * The array acts as a mutable cell the anonymous listener can write; the callback's second
     * argument is ignored.
     */
    private fun listener(result: Array<ApiCode?>) = object : AuthManager.AuthListener {
        override fun onRequestResult(code: ApiCode, result2: Any?) {
            result[0] = code
        }
    }

    @Test
    fun emailLoginChecksThePasswordAgainstTheStoredAccount() {
        // Re-fetched so the URL settings from startServer apply, and signed out so a session left
        // by another test can't make loggedIn true.
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()

        val wrong = arrayOfNulls<ApiCode>(1)
        AuthManager.signInWithEmail("ana@academy.example", "not-the-password", listener(wrong))
        await(wrong)
        assertEquals(ApiCode.INVALID_PASSWORD, wrong[0])
        assertFalse(AuthManager.loggedIn)

        val right = arrayOfNulls<ApiCode>(1)
        AuthManager.signInWithEmail("ana@academy.example", "secret123", listener(right))
        await(right)
        assertEquals(ApiCode.NO_ERROR, right[0])
        assertTrue(AuthManager.loggedIn)
        assertEquals("ana@academy.example", AuthManager.userData?.email)
        // The stand-in's tokens carry no admin claim, so the super-user menu stays closed.
        assertFalse(com.talmeto.utilccid.CCIDManager.isAdmin)
    }

    @Test
    fun signUpStoresTheAccountThatTheNextLoginUses() {
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()

        val signUp = arrayOfNulls<ApiCode>(1)
        // Signs up an e-mail not in the copied data; the fresh copy per class run lets the same
        // address sign up on every run.
        AuthManager.signUpWithEmail("Bia Lima", "bia@accounts.example", "newsecret1", listener(signUp))
        await(signUp)
        assertEquals(ApiCode.NO_ERROR, signUp[0])

        // Signing out in between makes the next login depend on the stored account rather than on
        // the session the sign-up left.
        AuthManager.signOut()
        assertFalse(AuthManager.loggedIn)
        val login = arrayOfNulls<ApiCode>(1)
        AuthManager.signInWithEmail("bia@accounts.example", "newsecret1", listener(login))
        await(login)
        assertEquals(ApiCode.NO_ERROR, login[0])
        assertEquals("Bia Lima", AuthManager.userData?.name)
    }

    /**
     * Turns an AccountApiManager callback into a return value: call receives the callback, await
     * polls until it fires, and the code (null on timeout) is returned.
     */
    private fun accountCall(call: (AccountApiManager.ApiCallback) -> Unit): ApiCode? {
        val result = arrayOfNulls<ApiCode>(1)
        call(object : AccountApiManager.ApiCallback {
            override fun onResult(apiCode: ApiCode) { result[0] = apiCode }
        })
        await(result)
        return result[0]
    }

    /**
     * Same pattern for an e-mail login; any session is left as that login made it.
     */
    private fun logIn(email: String, password: String): ApiCode? {
        val result = arrayOfNulls<ApiCode>(1)
        AuthManager.signInWithEmail(email, password, listener(result))
        await(result)
        return result[0]
    }

    @Test
    fun passwordChangeAndAccountRemovalActOnTheLoggedInAccount() {
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()
        val signUp = arrayOfNulls<ApiCode>(1)
        // The sign-up leaves this account logged in, and the account calls below act on that
        // session.
        AuthManager.signUpWithEmail("Caio Reis", "caio@accounts.example", "firstpass1", listener(signUp))
        await(signUp)
        val accounts = AccountApiManager.getInstance()

        // The account settings' password page: the current password must match.
        assertEquals(ApiCode.INVALID_USER_PASSWORD, accountCall { accounts.changePassword("wrongpass", "secondpass2", it) })
        assertEquals(ApiCode.NO_ERROR, accountCall { accounts.changePassword("firstpass1", "secondpass2", it) })
        AuthManager.signOut()
        // The old password now fails and the new one logs in, so the change reached the stored
        // account, not only the session.
        assertEquals(ApiCode.INVALID_PASSWORD, logIn("caio@accounts.example", "firstpass1"))
        assertEquals(ApiCode.NO_ERROR, logIn("caio@accounts.example", "secondpass2"))

        // Removing the account asks for its password; afterwards it can't log in.
        assertEquals(ApiCode.INVALID_USER_PASSWORD, accountCall { accounts.removeAccount("firstpass1", it) })
        assertEquals(ApiCode.NO_ERROR, accountCall { accounts.removeAccount("secondpass2", it) })
        AuthManager.signOut()
        // Only NO_ERROR fails this assertion; any other code, or null on timeout, passes.
        assertFalse(logIn("caio@accounts.example", "secondpass2") == ApiCode.NO_ERROR)
    }

    /** The login screen (LoginCCIDActivity, logged out): an empty e-mail shows its validation; a wrong password shows the code's error. */
    @Test
    fun theLoginScreenShowsTheEmailValidationAndTheWrongPasswordError() {
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()
        // setup() creates, starts and resumes the activity; idle then runs what it posted, and
        // with no session it shows the login form.
        val activity = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val email = activity.findViewById<CustomInputText>(R.id.email_edit_text)
        val password = activity.findViewById<CustomInputText>(R.id.password_edit_text)
        val error = activity.findViewById<TextView>(R.id.error)
        val enter = activity.findViewById<View>(R.id.enter_default)

        // Password only, e-mail left empty: the check runs on the click, so one idle is enough and
        // no server answer is awaited.
        password.setText("secret123")
        enter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(ApiCode.INVALID_EMAIL.resource), error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)

        email.setText("ana@academy.example")
        password.setText("not-the-password")
        enter.performClick()
        // There is no callback to hook for the screen's login, so the loop polls the error text
        // until it reads the wrong-password message or 60 seconds pass.
        val deadline = System.currentTimeMillis() + 60_000
        while (error.text.toString() != activity.getString(ApiCode.INVALID_PASSWORD.resource) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(activity.getString(ApiCode.INVALID_PASSWORD.resource), error.text.toString())
        assertFalse(AuthManager.loggedIn)
    }

    /** The sign-up's city search answers the matching cities, with the app's own code, on the main thread, where its list takes them. */
    @Test
    fun theCitySearchAnswersOnTheMainThread() {
        // Locals captured by the listener; cities stays null until the callback runs, which is
        // what the loop waits on.
        var cities: List<String>? = null
        var answer: ApiCode? = null
        var onMain = false
        // run() is called on the test thread, which under Robolectric is the main looper's thread;
        // onMain is true only if the listener also runs on that thread.
        CityApiSearch("Paulo", object : CityApiSearch.OnCitySearchListener {
            override fun onCitySearchResult(results: ArrayList<CityData>, code: ApiCode) {
                onMain = Looper.myLooper() == Looper.getMainLooper()
                answer = code
                cities = results.map { it.name }
            }
        }).run()
        val deadline = System.currentTimeMillis() + 60_000
        while (cities == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Searching "Paulo" must give exactly one city in the copied data, by its name without the
        // state suffix the sign-up list shows.
        assertEquals(listOf("São Paulo"), cities)
        assertEquals(ApiCode.NO_ERROR, answer)
        assertTrue(onMain)
    }

    /**
     * Under the Dark theme the account pages stay white (sign-in, sign-up with its country list and city search,
     * account, password, delete account, e-mail): their hints, texts, options, links and bars' arrows keep the
     * light theme's dark colours instead of the dark theme's light ones.
     */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAccountPagesReadDarkOnTheirWhitePagesInTheDarkTheme() {
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()
        // Tests only the red channel: 0xFF333333 has red 0x33 and counts as dark, while white
        // 0xFFFFFFFF has red 0xFF and does not, which suits grey or black text on white.
        fun dark(color: Int) = android.graphics.Color.red(color) < 0x80
        // Flattens the view tree depth-first, each parent before its children, so later entries
        // come deeper or further on in child order.
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // The shown view with that text or, for a field, that hint (the page on top).
        fun shown(activity: android.app.Activity, text: String) =
            all(activity.window.decorView).filterIsInstance<TextView>().last { it.isShown && (it.text.toString() == text || it.hint?.toString() == text) }

        val login = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // last throws NoSuchElementException when no shown view has that text or hint, failing the
        // test with that exception.
        for (hint in listOf("E-mail", "Password")) assertTrue(hint, dark(shown(login, hint).currentHintTextColor))
        assertTrue(dark(shown(login, "Continue with Google").currentTextColor))
        assertTrue(dark(login.findViewById<TextView>(R.id.terms_of_use).currentTextColor))
        // Polls like await, but takes any condition and asserts it once the loop ends, so a
        // timeout fails right here.
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 60_000
            while (!condition() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            assertTrue(condition())
        }
        fun showsText(activity: android.app.Activity, text: String) =
            all(activity.window.decorView).any { it.isShown && it is TextView && it.text.toString() == text }

        // Sign up: its hints, country, terms and their links; its country list's and city search's options, the search's arrow.
        login.findViewById<View>(R.id.signup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (hint in listOf("Name", "Last name", "E-mail", "Password", "Repeat the password", "Birth date", "Search a city")) {
            assertTrue(hint, dark(shown(login, hint).currentHintTextColor))
        }
        val terms = login.findViewById<TextView>(R.id.terms_text)
        // The body text must read dark, and its link colour must exceed a contrast ratio of 4.5
        // against white, the WCAG AA level for normal text.
        assertTrue(dark(terms.currentTextColor) && androidx.core.graphics.ColorUtils.calculateContrast(terms.linkTextColors.defaultColor, android.graphics.Color.WHITE) > 4.5)
        val country = shown(login, "Brasil")
        assertTrue(dark(country.currentTextColor))
        // A tap before the countries have come fetches them.
        waitFor { showsText(login, "Portugal").also { if (!it) country.performClick() } }
        // Once "Portugal" is shown the country list is open, and its option must read dark too.
        assertTrue(dark(shown(login, "Portugal").currentTextColor))
        shown(login, "Brasil").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.city).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // single() fails unless exactly one CitySearchFragment is added, so the 100 ms idle above
        // must have let the city page open.
        val cities = (login as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CitySearchFragment>().single()
        assertTrue(dark(cities.topBar.searchBar.currentHintTextColor))
        // Typing into the search bar starts the search; the wait below lasts until a row reads
        // "São Paulo / SP".
        cities.topBar.searchBar.setText("Paulo")
        waitFor { showsText(login, "São Paulo / SP") }
        assertTrue(dark(shown(login, "São Paulo / SP").currentTextColor))
        // The back arrow is checked by the colour pixelInWindow gives for it, not by a text
        // colour.
        assertTrue(dark(cities.backButton.pixelInWindow()))

        // Logged in now, a new LoginCCIDActivity opens the account page, whose entries are checked
        // next.
        assertEquals(ApiCode.NO_ERROR, logIn("ana@academy.example", "secret123"))
        val account = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (text in listOf("Account", "Ana Souza", "Personal data", "Change password", "Change e-mail", "Delete account")) {
            assertTrue(text, dark(shown(account, text).currentTextColor))
        }
        // The bar's back arrow too (drawn: the light theme's ic_back, not the night one).
        assertTrue(dark(account.findViewById<View>(R.id.back_button).pixelInWindow()))
        // Each page opens over the account page, so shown() picks its views as the last shown
        // match in tree order.
        account.findViewById<View>(R.id.password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dark(shown(account, "Change password").currentTextColor))
        for (hint in listOf("Current password", "New password", "Repeat the password")) {
            assertTrue(hint, dark(shown(account, hint).currentHintTextColor))
        }
        account.findViewById<View>(R.id.delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dark(shown(account, account.getString(R.string.login_delete_account_text)).currentTextColor))
        assertTrue(dark(shown(account, "Password").currentHintTextColor))
        // Change e-mail opens once the confirmed account's banner is gone.
        waitFor { account.findViewById<View>(R.id.verify_email).visibility != View.VISIBLE }
        account.findViewById<View>(R.id.email).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dark(shown(account, "ana@academy.example").currentTextColor))
        for (hint in listOf("E-mail", "Password")) assertTrue(hint, dark(shown(account, hint).currentHintTextColor))
        // Signing out leaves no session for tests that run later.
        AuthManager.signOut()
    }

    /** Google sign-in (the stand-in: unavailable) and Facebook login (the stand-in: cancelled) end in the code's error, logged out. */
    @Test
    fun googleAndFacebookSignInEndInTheCodesError() {
        AuthManager.signOut()
        val activity = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // This button's failure shows as a toast, read after one idle.
        activity.findViewById<View>(R.id.enter_google).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(ApiCode.INTERNAL_ERROR.resource), ShadowToast.getTextOfLatestToast())

        val facebook = arrayOfNulls<ApiCode>(1)
        // This login goes through AuthManager with the listener, so its code can be awaited like
        // the e-mail logins.
        AuthManager.signInWithFacebook(activity, listener(facebook))
        await(facebook)
        assertEquals(ApiCode.INTERNAL_ERROR, facebook[0])
        assertFalse(AuthManager.loggedIn)
    }

    /** Change e-mail and the Personal data page save through updateUser: its answer, the saved user, reads, and the user reloads. */
    @Test
    fun changeEmailAndPersonalDataSaveEndWithTheSavedUser() {
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()
        val signUp = arrayOfNulls<ApiCode>(1)
        AuthManager.signUpWithEmail("Davi Melo", "davi@accounts.example", "davipass1", listener(signUp))
        await(signUp)
        val accounts = AccountApiManager.getInstance()
        val email = com.fennenex.loginccid.Backend.SignUpData().apply { email = "davi.new@accounts.example"; password = "davipass1" }
        var pendingAtAnswer: String? = null
        // The inner callback records pendingEmail at the moment the answer arrives, then forwards
        // the code to accountCall's callback, which ends its wait. The assertion therefore checks
        // the user was updated before the callback ran.
        assertEquals(ApiCode.NO_ERROR, accountCall { done -> accounts.changeEmail(email, object : AccountApiManager.ApiCallback {
            override fun onResult(apiCode: ApiCode) { pendingAtAnswer = AuthManager.userData?.pendingEmail; done.onResult(apiCode) }
        }) })
        assertEquals("davi.new@accounts.example", pendingAtAnswer)
        val personalData = com.fennenex.loginccid.Backend.SignUpData().apply { name = "Davi Melo Lima"; password = "davipass1" }
        // The Personal data save goes through signUp with only the name and password set.
        assertEquals(ApiCode.NO_ERROR, accountCall { accounts.signUp(personalData, it) })
        // The user reloads after the answer, so the loop waits for the new name to appear.
        val deadline = System.currentTimeMillis() + 60_000
        while (AuthManager.userData?.name != "Davi Melo Lima" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals("Davi Melo Lima", AuthManager.userData?.name)
        // The pending e-mail from the earlier change survives that reload.
        assertEquals("davi.new@accounts.example", AuthManager.userData?.pendingEmail)
        AuthManager.signOut()
    }

    /** Account page -> Change e-mail -> Save: the page closes and the account page's banner names the pending e-mail. */
    @Test
    fun theAccountPageBannerNamesTheEmailJustChanged() {
        assertEquals(ApiCode.NO_ERROR, logIn("ana@academy.example", "secret123"))
        val account = Robolectric.buildActivity(LoginCCIDActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        account.findViewById<View>(R.id.email).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one ChangeEmailFragment is added.
        val change = (account as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChangeEmailFragment>().single()
        change.newEmail.setText("ana.new@academy.example")
        change.password.setText("secret123")
        change.saveButton.performClick()
        val title = account.findViewById<TextView>(R.id.verify_email_title)
        val deadline = System.currentTimeMillis() + 60_000
        // Saving closes the page: the loop waits until the fragment is no longer added, then 500
        // ms more let the account page update its banner.
        while (change.isAdded && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(title.text.toString(), title.isShown && title.text.contains("ana.new@academy.example"))
        // Cancelling the pending confirmation leaves this account without a pending e-mail for
        // tests that run later on the same data.
        assertEquals(ApiCode.NO_ERROR, accountCall { AccountApiManager.getInstance().cancelEmailConfirmation(it) })
        AuthManager.signOut()
    }

    /** Sign-up with a city the server doesn't know answers the invalid-city code, not the generic error. */
    @Test
    fun signUpWithAnUnknownCityAnswersInvalidCity() {
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        AuthManager.signOut()
        val data = com.fennenex.loginccid.Backend.SignUpData().apply { name = "Eva Lins"; email = "eva@accounts.example"; password = "evapass12"; cityID = 1 }
        val result = arrayOfNulls<ApiCode>(1)
        // run() is called on the test thread and its answer is awaited like the others.
        com.fennenex.loginccid.Backend.API.SignUpApiRequest(data, object : com.fennenex.loginccid.Backend.API.SignUpApiRequest.OnSignUpListener {
            override fun onSignUpResult(user: UserProfile, code: ApiCode) { result[0] = code }
        }).run()
        await(result)
        assertEquals(ApiCode.INVALID_CITY, result[0])
    }
}

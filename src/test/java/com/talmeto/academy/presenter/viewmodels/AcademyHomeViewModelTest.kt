/*
 * Runs the Academy home view model against a Python server started fresh for each test on a free
 * port, over a temporary copy of the stub data. The server's first output line gives the port.
 * That port goes into a system property, then remote config is fetched and activated, then the API
 * clients are reset, in that order. Every test waits for results with until, which polls while
 * advancing the main looper. Teardown undoes each global change: the store purchase, the login
 * service, the server, the property, the fetched config and the clients.
 */
package com.talmeto.academy.presenter.viewmodels

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.academy.dependencyinjection.AcademyHomeViewModelFactory
import com.talmeto.academy.presenter.states.base.PageState
import com.talmeto.academy.presenter.states.base.SectionState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.android.billingclient.api.PlayStoreStandIn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.talmeto.teachers.teachers.AcademyStandIn
import com.talmeto.teachers.subscription.AccountsStandIn
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.AuthManager
import unnamed.ServiceLocator
import unnamed.LoggedInUser
import unnamed.PageEvent2
import unnamed.ScreenEvent

/**
 * The Academy home's sections (song lessons, courses, dictionary top words) loaded by its view
 * model from the Academy stand-in (stubs/academy-api), for a visitor who is not signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AcademyHomeViewModelTest {

    /**
     * Destroyed in stopServer; the offline test also destroys it earlier.
     */
    private lateinit var server: Process
    /**
     * Captured when the class is built so stopServer can restore it after a test swaps in a
     * signed-in login service.
     */
    private val loginService = ServiceLocator.loginService

    /**
     * The accounts rule; the offline test signs its example account in through it.
     */
    @get:Rule
    val accounts = AccountsStandIn()

    @Before
    fun startServer() {
        // Named with nanoTime so each run gets its own directory. The copy, not
        // stubs/academy-api/data, is edited below and given to the server.
        val data = File(System.getProperty("java.io.tmpdir"), "academy-home-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        // The store verified the purchase that the linking test's own billing call sets.
        File(data, "academy.json").run { writeText(JSONObject(readText()).put("verifiedPurchaseTokens", JSONArray(listOf("play-token-1"))).toString()) }
        // Port argument 0 lets the server pick a free port, which it prints on its first line.
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
            .redirectErrorStream(true).start()
        // Blocks until the server prints its first line; for example "listening 53121" gives
        // "53121".
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
        // A zero cache expiration makes the fetch pick up the property just set, and activate
        // applies it.
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    @After
    fun stopServer() {
        // Removes the purchase that the linking test puts in the store, so the other tests start
        // with none.
        PlayStoreStandIn.clear()
        ServiceLocator.loginService = loginService
        server.destroy()
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    /**
     * Polls for up to 60 seconds, sleeping 20ms of real time while the server answers on its own
     * threads, then advancing the main looper 20ms so posted work runs. On timeout it returns
     * silently and the assertions that follow report the failure.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun theHomeShowsTheStandInsLessonsCoursesAndTopWords() {
        val viewModel = AcademyHomeViewModelFactory(RuntimeEnvironment.getApplication())
            .create(AcademyHomeViewModel::class.java)

        viewModel.onEvent(ScreenEvent.ReloadHome)
        until {
            viewModel.getCourseSectionFlow().value.state == SectionState.LOADED &&
                viewModel.getIcmSectionFlow().value.state == SectionState.LOADED &&
                viewModel.getTopWordsFlow().value.state == SectionState.LOADED
        }

        val courses = viewModel.getCourseSectionFlow().value.courses
        assertEquals(3, courses.size)
        assertTrue(courses.any { it.name == "English through songs" })
        // The home shows the first five song lessons of the stand-in.
        assertEquals(5, viewModel.getIcmSectionFlow().value.data.size)
        // Top words are capitalised and each is listed once.
        val words = viewModel.getTopWordsFlow().value.items
        assertTrue(words.isNotEmpty())
        assertEquals(words.distinct(), words)
        assertTrue(words.all { it.first().isUpperCase() })
        // Without a signed-in account there are no classes to show.
        assertTrue(viewModel.getScheduledPrivateClassFlow().value.scheduledClasses.isEmpty())
    }

    @Test
    fun aStorePurchaseOfTheDeviceIsLinkedToTheSignedInAccount() {
        // The token matches the one added to verifiedPurchaseTokens in startServer, so the server
        // treats this purchase as verified.
        PlayStoreStandIn.setPurchase("academy_monthly", "subs", "play-token-1")
        ServiceLocator.loginService = AcademyStandIn.signedIn()
        val viewModel = AcademyHomeViewModelFactory(RuntimeEnvironment.getApplication())
            .create(AcademyHomeViewModel::class.java)
        val events = mutableListOf<PageEvent2>()
        // Collection runs on the main looper, so events arrive only while until idles it.
        val scope = MainScope()
        scope.launch { viewModel.getPageEventsFlow().collect { events += it } }

        // The login must be reflected in loggedInUser before the link request is sent, hence the
        // wait in between.
        viewModel.onEvent(ScreenEvent.UserTriedLoggingIn(Result.success(LoggedInUser("1")), null))
        until { viewModel.getAcademyHomeFlow().value.loggedInUser != null }
        viewModel.onEvent(ScreenEvent.AssociateSubscriptionRequested("academy_monthly", "play-token-1"))
        until { events.any { it is PageEvent2.ShowSubscription } }
        // Stops the collector so it does not outlive the test.
        scope.cancel()

        val linked = viewModel.getSubscriptionDisclaimerFlow().value.subscription
        assertEquals("1", linked?.ownerId)
        assertEquals("play-token-1", linked?.purchaseToken)
        assertEquals(SectionState.LOADED, viewModel.getSubscriptionDisclaimerFlow().value.state)
    }

    /** A signed-in user offline since the app started (nothing of the home cached yet) swipes to refresh. */
    @Test
    fun aSwipeRefreshThatEndsInAnErrorStopsTheSpinner() {
        // Nulls every static List field of the two cache classes by reflection, so nothing cached
        // by an earlier test in the same process makes the home appear loaded.
        for (store in listOf(Class.forName("unnamed.CacheRepository\$Store"), Class.forName("unnamed.CourseCache"))) {
            store.declaredFields.filter { it.type == List::class.java }.forEach { it.isAccessible = true; it.set(null, null) }
        }
        accounts.signInExampleAccount()
        // waitFor ensures the server is down before the refresh starts; the later destroy in
        // stopServer then acts on a process that has already ended.
        server.destroy()
        server.waitFor()
        val viewModel = AcademyHomeViewModelFactory(RuntimeEnvironment.getApplication())
            .create(AcademyHomeViewModel::class.java)

        viewModel.onEvent(ScreenEvent.SwipeRefresh)
        val errors = listOf(PageState.SERVER_ERROR, PageState.NO_INTERNET_ERROR)
        // Either error state is accepted, since an unreachable local server may be reported as
        // either.
        until { viewModel.getAcademyHomeFlow().value.state in errors }

        assertTrue(viewModel.getAcademyHomeFlow().value.state in errors)
        // The error path must also clear the refreshing flag, or the swipe spinner would keep
        // turning.
        assertFalse(viewModel.getRefreshingFlow().value)
        // Signs out so the signed-in account does not carry over into later tests.
        AuthManager.signOut()
    }
}

/*
 * Starts the stub Academy server itself instead of using AcademyStandIn. It copies
 * stubs/academy-api/data to a temporary directory, runs server.py with python3 on port 0, and
 * points remoteconfig.academy_graphql_url at the port the server prints. It also replaces
 * ServiceLocator.loginService with a dynamic proxy whose sign-in state the test flips and whose
 * calls it records. The @After hook reverses each of these in turn. waitFor lays the decor view
 * out at a fixed 1080 × 6000 px on each round, so lists get sizes and rows while the test polls
 * the visible texts.
 */
package com.talmeto.teachers.teachers.teacherslist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.talmeto.teachers.teachers.AcademyStandIn
import unnamed.ApiClient
import unnamed.PlayerSessionManager
import unnamed.ServiceLocator
import java.io.File
import java.lang.reflect.Proxy

/** The teacher area opens on the teachers list, filled from the Academy stand-in (stubs/academy-api). */
@RunWith(RobolectricTestRunner::class)
class TeachersListFragmentTest {

    private lateinit var server: Process
    private lateinit var data: File
    /**
     * Names of the methods called on the login proxy, in call order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Read by the proxy at each call, so flipping it changes the answers without rebuilding
     * anything.
     */
    private var signedIn = false
    private val exampleUser = AcademyStandIn.signedIn()

    @Before
    fun startServer() {
        // nanoTime gives each run its own directory, so any writes the server makes land in the
        // copy, not in stubs/academy-api/data.
        data = File(System.getProperty("java.io.tmpdir"), "teachers-list-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        // Port 0 leaves the choice of port to the system; stderr is merged into the stream read on
        // the next line.
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path).redirectErrorStream(true).start()
        // readLine blocks until the server prints its first line; "listening 54321" gives port
        // "54321".
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
        // Fetches with zero cache expiration and activates before ApiClient is reset, and
        // stopServer repeats the same order after clearing the property.
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
        // A login service whose state the test sets; it records what the screen asks of it.
        ServiceLocator.loginService = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(AcademyLoginServiceInterface::class.java)
        ) { _, method, _ ->
            calls += method.name
            // isAuthenticated and isInitialized both follow signedIn, and the token is
            // exampleUser's only while signed in. loginWithGoogle returns CONNECTION_ERROR, so the
            // call is recorded without any login, and every other method gets null.
            when (method.name) {
                "isAuthenticated", "isInitialized" -> signedIn
                "getSessionToken" -> if (signedIn) exampleUser.getSessionToken() else null
                "loginWithGoogle" -> AcademyLoginServiceInterface.AuthenticationResult.CONNECTION_ERROR
                else -> null
            }
        } as AcademyLoginServiceInterface
    }

    @After
    fun stopServer() {
        // Kills the server process; the lines after it undo the proxy, the URL property and the
        // clients in turn.
        server.destroy()
        ServiceLocator.loginService = null
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    /**
     * Depth-first list of the texts of shown TextViews, where isShown is false when the view or
     * any ancestor is not visible. Chips and buttons are TextViews, so their labels count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        // Stops descending at a match, so a matching view nested inside another match is not
        // returned.
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun waitFor(root: View, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            // Measures and lays out the whole tree each round, so views added since the last round
            // get sizes; the 6000 px height gives scrolling containers room for many rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 6000)
            Thread.sleep(20)
        }
        // On failure, the message lists every text visible at the time.
        assertTrue(texts(root).toString(), condition())
    }

    @Test
    fun listsTeachersFiltersByLanguageStoresAFavouriteAndOpensAProfile() {
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { texts(root).containsAll(listOf("John Miller", "Marie Dubois")) }

        // The French chip lists the French teacher only, and looks chosen: its colours apart from the others'.
        val chips = find(root, Chip::class.java)
        // Accepts the Portuguese or the English label, so the test holds in either locale.
        val french = chips.first { it.text == "Francês" || it.text == "French" }
        french.performClick()
        waitFor(root) { "Marie Dubois" in texts(root) && "John Miller" !in texts(root) }
        // Each chip's background colour for its current drawable state, paired with its text
        // colour.
        val looks = chips.map { it.chipBackgroundColor!!.getColorForState(it.drawableState, 0) to it.currentTextColor }
        // The French chip's pair must occur once among all chips; with looks [A, B, A] and French
        // at index 1, B occurs once and the check passes.
        assertTrue(looks.toString(), french.isChecked && looks.count { it == looks[chips.indexOf(french)] } == 1)

        // Logged out, the favourite asks the login service for a Google login.
        val favorite = root.findViewById<View>(R.id.favorite_button)
        favorite.performClick()
        // Logged out, the click is recorded as a loginWithGoogle call on the proxy.
        waitFor(root) { "loginWithGoogle" in calls }

        // Signed in, the favourite goes to the server, which stores it for the user.
        signedIn = true
        favorite.performClick()
        // Success is read from UserFavoriteState's updates, polled until teacher t2 is marked.
        waitFor(root) { favoriteStored() }

        // The card opens the teacher's profile, with what the server has on the teacher.
        root.findViewById<View>(R.id.teacher_info_card).performClick()
        // Both texts come from the server's data on the teacher.
        waitFor(root) { "Parlez français en chantant." in texts(root) && "Teaches French through songs." in texts(root) }
    }

    @Test
    fun aTeacherScreenOpenedAfterAnotherClosedHasItsOwnVideoSession() {
        val first = Robolectric.buildActivity(TeacherMainActivity::class.java).setup()
        // The session is taken for the first activity before that activity is destroyed.
        val session = PlayerSessionManager.getOrCreate(first.get())
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(TeacherMainActivity::class.java).setup().get()
        // assertNotSame compares identity, so an equal but separate session would also pass.
        assertNotSame(session, PlayerSessionManager.getOrCreate(second))
    }

    private fun favoriteStored(): Boolean {
        // orEmpty turns a null value into an empty map, so the result is false until the updates
        // hold t2 with true.
        val result = unnamed.UserFavoriteState.getUpdates().value.orEmpty()
        return result["t2"] == true
    }
}

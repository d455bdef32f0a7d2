/*
 * Runs the trial contract options against a private copy of the Academy API server, started around
 * each test rather than through the AcademyStandIn rule. startServer copies the data folder,
 * starts the Python server on a free port, points remote config and the API clients at it and
 * installs a signed-in login service; stopServer undoes each of these steps. The test opens
 * teacher t2's profile, navigates to the trial options, picks the first language and presses the
 * action button, then polls the server over HTTP until the trial contract is stored.
 */
package com.talmeto.teachers.teachers.contractoptions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.teachers.R
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.fragments.TrialContractDirections
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.talmeto.teachers.teachers.AcademyStandIn
import unnamed.ApiClient
import unnamed.ServiceLocator
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The trial contract options, opened on a teacher's profile, create a trial contract on the Academy stand-in. */
@RunWith(RobolectricTestRunner::class)
class TrialContractOptionsFragmentTest {

    private lateinit var server: Process
    private lateinit var url: String
    /**
     * Read when the test instance is built, before startServer replaces it, so stopServer can put
     * the previous login service back.
     */
    private val loginService = ServiceLocator.loginService
    private val user = AcademyStandIn.signedIn()

    @Before
    fun startServer() {
        // The nanoTime suffix gives each run its own folder, and the server is handed this copy's
        // path rather than the checked-in data.
        val data = File(System.getProperty("java.io.tmpdir"), "teachers-trial-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path).redirectErrorStream(true).start()
        // readLine blocks until the server prints its first line; for a line such as "listening
        // 54321", substringAfter and trim leave "54321".
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        url = "http://127.0.0.1:$port/graphql"
        // Order matters here: the URL is set, remote config is fetched and activated, and only
        // then are the API clients reset, so clients built afterwards start from the new address.
        System.setProperty("remoteconfig.academy_graphql_url", url)
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
        ServiceLocator.loginService = user
    }

    @After
    fun stopServer() {
        server.destroy()
        ServiceLocator.loginService = loginService
        // Repeating the refresh and reset after clearing the URL keeps later tests from reusing
        // clients aimed at the stopped server.
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 60 seconds. Each round runs the main looper's pending work and lays the root
     * out at 1080 by 4000 pixels, so views added in the meantime are measured and placed. The
     * final assert prints the visible texts on failure.
     */
    private fun waitFor(root: View, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            Thread.sleep(20)
        }
        assertTrue(texts(root).toString(), condition())
    }

    /** The signed-in user's contracts as the stand-in stores them: type and teacher. */
    private fun storedContracts(): List<String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Authorization", AcademyStandIn.authorization())
        connection.outputStream.write("""{"query":"{ user { contracts { nodes { type teacher { id } } } } }"}""".toByteArray())
        val nodes = JSONObject(connection.inputStream.bufferedReader().readText())
            .getJSONObject("data").getJSONObject("user").getJSONObject("contracts").getJSONArray("nodes")
        // Each node becomes its type and teacher id joined by a space, for example "TEST t2".
        return (0 until nodes.length()).map { nodes.getJSONObject(it).let { c -> c.getString("type") + " " + c.getJSONObject("teacher").getString("id") } }
    }

    @Test
    fun choosingALanguageCreatesATrialContract() {
        // The teacher area opens on a teacher's profile, as the app's opener pages ask.
        val intent = Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity::class.java)
            .putExtra("page_bundle_key", 4).putExtra("teacher_id_param_bundle_key", "t2")
        val activity = Robolectric.buildActivity(TeacherMainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "Parlez français en chantant." in texts(root) }

        val host = activity.supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        // Without an Academy subscription the trial is paid (payBySubscription false): it goes on to payment.
        host.navController.navigate(TrialContractDirections.toTrialContractOptions("t2", false))
        waitFor(root) { "Francês" in texts(root) || "French" in texts(root) }

        // The language option, then the button, which sends the trial contract.
        val options = root.findViewById<RecyclerView>(R.id.recycler_view)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        root.findViewById<View>(R.id.action_button).performClick()

        val deadline = System.currentTimeMillis() + 60_000
        // Waits on the server's stored data rather than on the screen, checking every 50 ms for up
        // to 60 seconds.
        while ("TEST t2" !in storedContracts() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // Sorting removes any dependence on the order in which the server returns contracts; the
        // list must hold exactly these two entries.
        assertEquals(listOf("STANDARD t1", "TEST t2"), storedContracts().sorted())
    }
}

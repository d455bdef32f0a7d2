package com.talmeto.teachers.teachers

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.ServiceLocator
import java.io.File
import java.lang.reflect.Proxy
import java.util.Base64

/**
 * Runs the Academy stand-in (stubs/academy-api) on a copy of its data for one test, with the app's
 * Academy client pointed at it through the remote-config setting; [editData] changes that copy.
 * The user of [account] (by default the data's example user) is signed in for the test; with null
 * the login service is left as it is.
 */
class AcademyStandIn(
    private val account: String? = EXAMPLE_ACCOUNT,
    private val editData: ((JSONObject) -> Unit)? = null
) : ExternalResource() {
    private lateinit var server: Process
    private var loginService: AcademyLoginServiceInterface? = null
    val events = mutableListOf<AnalyticsEvent>()
    val analytics = object : Analytics {
        override fun onEvent(event: AnalyticsEvent) {
            events += event
        }
    }

    override fun before() {
        val data = File(System.getProperty("java.io.tmpdir"), "teachers-scheduling-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        editData?.let { edit -> File(data, "academy.json").run { writeText(JSONObject(readText()).also(edit).toString()) } }
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
            .redirectErrorStream(true).start()
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty(URL_SETTING, "http://127.0.0.1:$port/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
        loginService = ServiceLocator.loginService
        account?.let { ServiceLocator.loginService = signedIn(it) }
    }

    override fun after() {
        server.destroy()
        ServiceLocator.loginService = loginService
        System.clearProperty(URL_SETTING)
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    /** Runs the main looper until the live data holds a value that passes the check. */
    fun <T> await(liveData: LiveData<T>, check: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.let { if (check(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value passed the check; last: ${liveData.value}")
    }

    companion object {
        private const val URL_SETTING = "remoteconfig.academy_graphql_url"

        /** The account of the Academy data's example user (Ana) in the accounts stand-in's data. */
        const val EXAMPLE_ACCOUNT = "acc1"

        /** A session token of [account] in the form that the accounts stand-in issues (header.claims.signature, the account in "sub"). */
        fun token(account: String = EXAMPLE_ACCOUNT): String {
            val part = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
            return part("{\"alg\":\"none\"}") + "." + part("{\"sub\":\"$account\"}") + ".standin"
        }

        /** The header value with which a test's own request to the stand-in speaks for [account]'s user. */
        fun authorization(account: String = EXAMPLE_ACCOUNT) = "Bearer " + token(account)

        /** A login service with [account] signed in, whose session token is [token]. */
        fun signedIn(account: String = EXAMPLE_ACCOUNT): AcademyLoginServiceInterface {
            val token = token(account)
            return Proxy.newProxyInstance(AcademyStandIn::class.java.classLoader, arrayOf(AcademyLoginServiceInterface::class.java)) { _, method, _ ->
                when (method.name) {
                    "isAuthenticated", "isInitialized" -> true
                    "getSessionToken" -> token
                    else -> null
                }
            } as AcademyLoginServiceInterface
        }
    }
}

/*
 * Checks the app's BasicUserInfoRepository, taken from LetrasApp, against a Python Academy server
 * started for each test. Before each test, a fresh copy of the stub data is written with an ACTIVE
 * subscription for the first user. The server's GraphQL URL is passed through a system property
 * and Remote Config, and ApiClient is reset so clients are rebuilt for it. After each test the
 * server, login service, property and clients are torn down in the same way.
 */
package com.talmeto.teachers.backend

import com.fennenex.player.letras.LetrasApp
import com.talmeto.teachers.teachers.AcademyStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.ApiClient
import unnamed.ServiceLocator
import java.io.File

/**
 * The app's user-info repository, as its component provides it, against the Academy stand-in
 * (stubs/academy-api) with a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class BasicUserInfoRepositoryTest {

    private lateinit var server: Process

    @Before
    fun startServer() {
        val data = File(System.getProperty("java.io.tmpdir"), "teachers-user-info-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        // The signed-in user (u1) gets an active Academy subscription in this copy of the data.
        val file = File(data, "academy.json")
        val json = JSONObject(file.readText())
        // Writes paymentData onto the first element of users. The file is saved before the server
        // starts, so the server reads the changed copy.
        json.getJSONArray("users").getJSONObject(0).put("paymentData", JSONObject(
            """{"__typename":"PaymentData","subscription":{"__typename":"Subscription","status":"ACTIVE"}}"""))
        file.writeText(json.toString())
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
            .redirectErrorStream(true).start()
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        // Rebuilds the API clients so they pick up the GraphQL URL just activated.
        ApiClient.resetClients()
    }

    @After
    fun stopServer() {
        server.destroy()
        // Drops the signed-in login service set by the test so later tests start signed out.
        ServiceLocator.loginService = null
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    @Test
    fun signedInUserStatusComesFromTheServerAndIsCached() = runBlocking {
        // The data's example user (u1) signed in.
        ServiceLocator.loginService = AcademyStandIn.signedIn()

        val app = RuntimeEnvironment.getApplication() as LetrasApp
        val repository = app.lazyBasicUserInfoRepository.get()

        // An ACTIVE subscription written into the data gives true here and for fetchIsPremium.
        assertEquals(true, repository.hasActiveContract())
        assertEquals(false, repository.isTeacher())
        assertEquals(true, repository.isCachedTeacher())
        assertEquals(true, repository.fetchIsPremium())
        assertEquals(true, repository.fetchIsLoggedIn())

        // Clearing the cache forgets the cached flags.
        repository.clearCache()
        // After clearCache the cached teacher flag reads false, where it was true before.
        assertEquals(false, repository.isCachedTeacher())
    }
}

package com.talmeto.teachers.subscription

import com.fennenex.loginccid.Backend.API.ApiCode
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.fennenex.player.letras.appstartup.CCIDManagerInitializer
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.utilccid.CCIDManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import unnamed.AuthManager

/**
 * Runs the account stand-in (stubs/accounts-api) on a copy of its data for one test, with the app pointed at it.
 * The account library takes the server's address once a process, so every test of a process gets the first one's port.
 */
class AccountsStandIn : ExternalResource() {
    private lateinit var server: Process

    private companion object {
        var port: String? = null
    }

    override fun before() {
        val data = File(System.getProperty("java.io.tmpdir"), "accounts-" + System.nanoTime())
        File("stubs/accounts-api/data").copyRecursively(data)
        server = ProcessBuilder("python3", "stubs/accounts-api/server.py", port ?: "0", data.path)
            .redirectErrorStream(true).start()
        port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.accounts_graphql_url", "http://127.0.0.1:$port/api/graphql")
        System.setProperty("remoteconfig.accounts_service_url", "http://127.0.0.1:$port/")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
    }

    override fun after() {
        server.destroy()
        server.waitFor()
        System.clearProperty("remoteconfig.accounts_graphql_url")
        System.clearProperty("remoteconfig.accounts_service_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
    }

    /** Stops the server for the rest of the test, as an account server that doesn't answer. */
    fun stop() {
        server.destroy()
        server.waitFor()
    }

    /**
     * Signs the example account (Ana) in with her e-mail, after creating what the app's start-up creates for it: the account
     * library and the Academy's login service on it (the Academy requests carry its token).
     */
    fun signInExampleAccount() {
        CCIDManagerInitializer().create(RuntimeEnvironment.getApplication())
        AcademyLoginServiceInitializer().create(RuntimeEnvironment.getApplication())
        PlayerTestSupport.runUntil { CCIDManager.isInitialized() }
        var code: ApiCode? = null
        AuthManager.signInWithEmail("ana@academy.example", "secret123", object : AuthManager.AuthListener {
            override fun onRequestResult(code2: ApiCode, result2: Any?) { code = code2 }
        })
        PlayerTestSupport.runUntil { code != null }
        assertEquals(ApiCode.NO_ERROR, code)
    }
}

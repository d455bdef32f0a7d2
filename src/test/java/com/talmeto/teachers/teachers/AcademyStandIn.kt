package com.talmeto.teachers.teachers

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.Analytics
import unnamed.AnalyticsEvent
import java.io.File

/**
 * Runs the Academy stand-in (stubs/academy-api) on a copy of its data for one test, with the app's
 * Academy client pointed at it through the remote-config setting; [editData] changes that copy.
 */
class AcademyStandIn(private val editData: ((JSONObject) -> Unit)? = null) : ExternalResource() {
    private lateinit var server: Process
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
    }

    override fun after() {
        server.destroy()
        System.clearProperty(URL_SETTING)
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    /** Runs the main looper until the live data holds a value that passes the check. */
    fun <T> await(liveData: LiveData<T>, check: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.let { if (check(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value passed the check; last: ${liveData.value}")
    }

    companion object {
        private const val URL_SETTING = "remoteconfig.academy_graphql_url"
    }
}

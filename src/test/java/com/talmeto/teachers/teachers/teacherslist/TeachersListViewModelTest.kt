package com.talmeto.teachers.teachers.teacherslist

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.teachers.teachers.teacherslist.TeachersListViewModel.LoadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.Analytics
import unnamed.ApiClient
import java.io.File

/** The teachers list's view model against the Academy stand-in (stubs/academy-api). */
@RunWith(RobolectricTestRunner::class)
class TeachersListViewModelTest {

    private lateinit var server: Process

    @Before
    fun startServer() {
        val data = File(System.getProperty("java.io.tmpdir"), "teachers-list-" + System.nanoTime())
        File("stubs/academy-api/data").copyRecursively(data)
        server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path).redirectErrorStream(true).start()
        val port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
        System.setProperty("remoteconfig.academy_graphql_url", "http://127.0.0.1:$port/graphql")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    @After
    fun stopServer() {
        server.destroy()
        System.clearProperty("remoteconfig.academy_graphql_url")
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        ApiClient.resetClients()
    }

    private fun TeachersListViewModel.awaitLoaded(): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        while (state.value !is LoadState.Loaded && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val loaded = state.value as LoadState.Loaded
        return loaded.loadedData.peek().teachers.map { it.fragments.teacherBasicData.profile.name }
    }

    @Test
    fun listsTheServersTeachersAndFiltersThemByLanguage() {
        val viewModel = TeachersListViewModel(object : Analytics { override fun onEvent(event: unnamed.AnalyticsEvent) {} })

        viewModel.refreshTeachers(force = true)
        assertEquals(listOf("John Miller", "Marie Dubois"), viewModel.awaitLoaded())
        assertEquals(listOf("en", "fr"), viewModel.teachers.value!!.map { it.node.fields.code })

        // Choosing French (by its code, as the chips and the nav argument give it) lists its teachers only.
        viewModel.selectedLanguages = listOf("fr")
        viewModel.refreshTeachers(force = true, isRefresh = true)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Marie Dubois"), viewModel.awaitLoaded())
    }
}

package com.talmeto.onboard.academy

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talmeto.cosmosdesignsystem.compose.components.buttons.ButtonState
import com.talmeto.onboard.academy.dependencyinjection.AcademyOnboardViewModelFactory
import com.talmeto.onboard.academy.domain.entities.proficiency.Language
import com.talmeto.onboard.academy.domain.entities.proficiency.LanguageLevel
import com.talmeto.onboard.academy.presenter.viewmodels.AcademyOnboardViewModel
import com.talmeto.onboard.academy.presenter.viewmodels.ProficiencyFormViewModel
import java.io.File
import java.net.URL
import java.time.Duration
import com.talmeto.teachers.teachers.AcademyStandIn
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.OnboardAcademyDataStore
import unnamed.OnboardStep
import unnamed.ProficiencyItem
import unnamed.ServiceLocator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The Academy onboarding's steps and proficiency form, against the Academy stand-in (stubs/academy-api).
 */
@RunWith(RobolectricTestRunner::class)
class AcademyOnboardTest {

    companion object {
        private lateinit var server: Process
        private var port = ""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val data = File(System.getProperty("java.io.tmpdir"), "onboard-test-" + System.nanoTime())
            File("stubs/academy-api/data").copyRecursively(data)
            server = ProcessBuilder("python3", "stubs/academy-api/server.py", "0", data.path)
                .redirectErrorStream(true).start()
            port = server.inputStream.bufferedReader().readLine().substringAfter("listening ").trim()
            System.setProperty("remoteconfig.academy_rest_url", "http://127.0.0.1:$port/api/")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.destroy()
            System.clearProperty("remoteconfig.academy_rest_url")
            FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        }
    }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private val loginService = ServiceLocator.loginService

    @After
    fun signOut() {
        ServiceLocator.loginService = loginService
    }

    private val factory get() = AcademyOnboardViewModelFactory(RuntimeEnvironment.getApplication())

    @Test
    fun stepsRunStartOptionalLoginAndTheEndIsSaved() {
        val viewModel = factory.create(AcademyOnboardViewModel::class.java)
        val steps = mutableListOf<OnboardStep>()
        var closed = false
        val scope = MainScope()
        scope.launch { viewModel.stepEvents.collect { steps += it } }
        scope.launch { viewModel.closeEvents.collect { closed = true } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.goToNextStep()
        until { steps.size == 1 }
        viewModel.goToNextStep()
        until { steps.size == 2 }
        assertEquals(listOf(OnboardStep.Optional, OnboardStep.Login), steps)
        // Logged in on the way back, the Login step is skipped and the onboarding ends.
        viewModel.backToPreviousStep()
        viewModel.setLoggedIn(true)
        viewModel.goToNextStep()
        until { closed }
        scope.cancel()
        assertTrue(closed)
        assertTrue(runBlocking { OnboardAcademyDataStore(RuntimeEnvironment.getApplication()).getFinishOnboard() })
    }

    @Test
    fun theChosenProficiencyReachesTheAcademyServer() {
        ServiceLocator.loginService = AcademyStandIn.signedIn()
        val viewModel = factory.create(ProficiencyFormViewModel::class.java)
        viewModel.updateItem(ProficiencyItem(Language.FRENCH, true, null))
        assertEquals(ButtonState.DISABLED, viewModel.buttonState.value)
        viewModel.updateItem(ProficiencyItem(Language.FRENCH, true, LanguageLevel.INTERMEDIATE))
        assertEquals(ButtonState.ENABLED, viewModel.buttonState.value)

        viewModel.saveAndSubmitProficiencyForm(true, viewModel.items)
        // The server keeps it for the signed-in user, who reads it back.
        val stored = {
            URL("http://127.0.0.1:$port/api/onboard/proficiency/").openConnection()
                .apply { setRequestProperty("X-Authorization", AcademyStandIn.authorization()) }
                .getInputStream().bufferedReader().readText()
        }
        until { "FRENCH" in stored() }
        assertEquals("""{"proficiencies": [{"language": "FRENCH", "level": "INTERMEDIATE"}]}""", stored())
    }
}

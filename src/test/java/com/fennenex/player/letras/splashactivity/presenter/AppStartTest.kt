package com.fennenex.player.letras.splashactivity.presenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.mainactivity.presenter.MainActivity
import com.fennenex.player.letras.redirector.RedirectorOnboardingActivity
import java.time.Duration
import com.fennenex.player.letras.backend.DeviceInformation
import kotlinx.coroutines.runBlocking
import unnamed.OnboardApiImpl
import unnamed.OnboardLetrasDataStore
import unnamed.OnboardLetrasFlagUseCase
import unnamed.OnboardRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.startup.AppInitializer
import com.fennenex.player.letras.appstartup.AcademyLoginServiceInitializer
import com.talmeto.teachers.dependencyinjection.appcontainerbridge.AppBridgeInitializer
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The start-up initializers that the manifest's InitializationProvider runs on a device. */
    @Before
    fun runStartupInitializers() {
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(AcademyLoginServiceInitializer::class.java)
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(AppBridgeInitializer::class.java)
        // The screens bind the player, which the system has running by then.
        PlayerTestSupport.startPlayer()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun appStartReachesTheMainScreenThroughTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle()
        var next = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash opens the next screen", next)

        // A first run goes through the onboarding, which hands over to the main screen when it ends.
        assertEquals(RedirectorOnboardingActivity::class.java.name, next.component?.className)
        val redirector = Robolectric.buildActivity(RedirectorOnboardingActivity::class.java, next).setup().get()
        val onboarding = shadowOf(redirector).nextStartedActivityForResult
        assertNotNull("the onboarding opens", onboarding)
        // Leaving its last page records it as done (LetrasOnboardStepsTest follows its pages).
        val store = OnboardRepositoryImpl(OnboardApiImpl(splash, DeviceInformation()), OnboardLetrasDataStore(splash))
        runBlocking { OnboardLetrasFlagUseCase(store).setOnboardLetras(true) }
        shadowOf(redirector).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        idle()
        next = shadowOf(redirector).nextStartedActivity
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // A second start goes straight to the main screen.
        val secondSplash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(secondSplash).nextStartedActivity.component?.className)

        // The main screen opens on its first tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("frag_tag_home"))
    }
}

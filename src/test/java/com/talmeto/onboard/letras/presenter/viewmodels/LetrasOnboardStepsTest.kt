package com.talmeto.onboard.letras.presenter.viewmodels

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import com.fennenex.presenter.LoginActivity
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.backend.DeviceInformation
import com.talmeto.onboard.letras.presenter.states.PageState
import com.talmeto.onboard.letras.dependencyinjection.LetrasOnboardViewModelFactory
import com.talmeto.onboard.letras.presenter.LetrasOnboardMainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MyGenresRepositoryImpl
import unnamed.OnboardApiImpl
import unnamed.OnboardLetrasDataStore
import unnamed.ShouldShowOnboardUseCase
import unnamed.OnboardRepositoryImpl
import unnamed.Route

/**
 * The first-run onboarding's pages (video, genres, preferences, login, offer) advance in order,
 * go back, skip the login page for a signed-in user, and leaving the last page closes the
 * onboarding and records it as finished (what the splash reads to skip it next time).
 */
@RunWith(RobolectricTestRunner::class)
class LetrasOnboardStepsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun newViewModel(): LetrasOnboardViewModel =
        LetrasOnboardViewModelFactory(context).create(LetrasOnboardViewModel::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun LetrasOnboardViewModel.next(): Route {
        goToNextStep()
        idle()
        return currentStepFlow.value
    }

    private fun LetrasOnboardViewModel.back(): Route {
        backToPreviousStep()
        idle()
        return currentStepFlow.value
    }

    @Test
    fun pagesAdvanceAndGoBackInOrder() {
        val viewModel = newViewModel()
        assertEquals(Route.VideoRoute, viewModel.currentStepFlow.value)
        assertEquals(Route.GenresRoute, viewModel.next())
        assertEquals(Route.PreferencesRoute, viewModel.next())
        assertEquals(Route.LoginLetrasRoute, viewModel.next())
        assertEquals(Route.PreferencesRoute, viewModel.back())
        assertEquals(Route.GenresRoute, viewModel.back())
        assertEquals(Route.VideoRoute, viewModel.back())
        // Back on the first page stays there.
        assertEquals(Route.VideoRoute, viewModel.back())
    }

    /** Reaching the login page on the onboarding's screen starts the sign-in once. */
    @Test
    fun theLoginPageStartsTheSignInOnce() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        val activity = Robolectric.buildActivity(LetrasOnboardMainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, LetrasOnboardViewModelFactory(context))[LetrasOnboardViewModel::class.java]
        repeat(3) { viewModel.next() }
        val started = mutableListOf<String?>()
        CatalogueTestSupport.runUntil { generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }; started.isNotEmpty() }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it.component?.className }
        assertEquals(listOf(LoginActivity::class.java.name), started)
    }

    /** Turned or opened again later, the onboarding stays open; a second one opened over it closes at once. */
    @Test
    fun theOnboardingStaysOpenWhenRecreatedOrOpenedAgain() {
        // Another test's onboarding may still be open; one opened and destroyed leaves none counted.
        Robolectric.buildActivity(LetrasOnboardMainActivity::class.java).setup().destroy()
        val controller = Robolectric.buildActivity(LetrasOnboardMainActivity::class.java).setup()
        assertFalse(controller.get().isFinishing)
        controller.recreate()
        assertFalse(controller.get().isFinishing)
        assertTrue(Robolectric.buildActivity(LetrasOnboardMainActivity::class.java).setup().get().isFinishing)

        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(LetrasOnboardMainActivity::class.java).setup()
        assertFalse(again.get().isFinishing)
        again.pause().stop().destroy()
        // The destroyed screens' last work runs here, not in the next test.
        idle()
    }

    @Test
    fun signedInUserSkipsTheLoginPage() {
        val viewModel = newViewModel()
        viewModel.next()
        viewModel.next()
        viewModel.setLoggedIn(true)
        assertEquals(Route.OfferRoute, viewModel.next())
        assertEquals(Route.PreferencesRoute, viewModel.back())
    }

    @Test
    fun leavingTheLastPageClosesAndRecordsTheOnboardingAsDone() {
        val repository = OnboardRepositoryImpl(OnboardApiImpl(context, DeviceInformation()), OnboardLetrasDataStore(context))
        // A first start shows the onboarding.
        assertTrue(runBlocking { ShouldShowOnboardUseCase(repository)() })

        val viewModel = newViewModel()
        var closed = false
        val scope = MainScope()
        scope.launch { viewModel.closeFlow.collect { closed = true } }
        idle()
        try {
            viewModel.setLoggedIn(true)
            repeat(3) { viewModel.next() }
            assertEquals(Route.OfferRoute, viewModel.currentStepFlow.value)
            assertFalse(closed)
            viewModel.next()
            assertTrue("closing the onboarding after the offer page", closed)
            // The next start goes straight to the main screen.
            assertFalse(runBlocking { ShouldShowOnboardUseCase(repository)() })
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun genresPickedInTheOnboardingAreSavedAndReadBackOnTheNextStart() {
        val server = CatalogueTestSupport.startServer()
        try {
            CatalogueTestSupport.pointAppAt(server)
            val genres = LetrasOnboardViewModelFactory(context).create(GenresViewModel::class.java)
            CatalogueTestSupport.runUntil { genres.pageStateFlow.value == PageState.SUCCESS }
            assertTrue(genres.myGenresFlow.value.isNotEmpty())
            genres.onClickGenre("folk")
            genres.onClickGenre("mpb")
            genres.saveGenres()
            CatalogueTestSupport.runUntil { runBlocking { MyGenresRepositoryImpl(context).getMyGenresSlugs() }.isNotEmpty() }

            // The next start's onboarding page and the home feed's genre store read the same picks.
            val next = LetrasOnboardViewModelFactory(context).create(GenresViewModel::class.java)
            CatalogueTestSupport.runUntil { next.pageStateFlow.value == PageState.SUCCESS }
            assertEquals(listOf("folk", "mpb"), next.selectedGenresFlow.value)
        } finally {
            CatalogueTestSupport.stopServer(server)
        }
    }
}

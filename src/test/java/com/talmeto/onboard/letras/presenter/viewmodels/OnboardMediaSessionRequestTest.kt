package com.talmeto.onboard.letras.presenter.viewmodels

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import com.talmeto.onboard.letras.dependencyinjection.LetrasOnboardViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * The onboarding's preferences page asks for notification access (lyrics popups / other players)
 * through the first commit's OnboardRequestImpl: without access it opens the system's
 * notification-listener settings (the app's own listener's page) through the page's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnboardMediaSessionRequestTest.NoSessionAccess::class])
class OnboardMediaSessionRequestTest {

    private class RecordingLauncher : ActivityResultLauncher<Intent>() {
        val launched = mutableListOf<Intent>()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched += input }
        override fun unregister() {}
        override val contract: ActivityResultContract<Intent, *>
            get() = throw UnsupportedOperationException()
    }

    /** The system refuses the media sessions, as it does while notification access is not granted. */
    @Implements(MediaSessionManager::class)
    class NoSessionAccess : ShadowMediaSessionManager() {
        @Implementation
        override fun getActiveSessions(notificationListener: ComponentName?): List<MediaController> = throw SecurityException()
    }

    @Test
    fun withoutNotificationAccessTheListenerSettingsOpen() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = LetrasOnboardViewModelFactory(context).create(PreferencesViewModel::class.java)
        val launcher = RecordingLauncher()
        viewModel.requestMediaSessionPermission(context, launcher)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS), launcher.launched.map { it.action })
    }

    /** The Spotify switch starts the sign-in on the page's result launcher (OnboardRequestImpl.startSpotifyLogin). */
    @Test
    fun spotifySwitchLaunchesTheSignInOnThePageLauncher() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = LetrasOnboardViewModelFactory(activity).create(PreferencesViewModel::class.java)
        val launcher = RecordingLauncher()
        viewModel.toggleConnectionSpotify(activity, launcher)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, launcher.launched.size)
    }
}

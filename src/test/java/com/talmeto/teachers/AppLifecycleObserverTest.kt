package com.talmeto.teachers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The process session that the app's start-up registers: active in foreground, kept in
 * background until 30 minutes have passed there, then ended.
 */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleObserverTest {

    @Test
    fun sessionFollowsTheProcessAndEndsAfterThirtyMinutesInBackground() {
        // The system creates the manifest's start-up provider as the process starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fennenex.player.letras.androidx-startup")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppLifecycleObserver.SessionState.ACTIVE, AppLifecycleObserver.getSessionState())

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(AppLifecycleObserver.SessionState.BACKGROUND, AppLifecycleObserver.getSessionState())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29))
        assertEquals(AppLifecycleObserver.SessionState.BACKGROUND, AppLifecycleObserver.getSessionState())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(AppLifecycleObserver.SessionState.ENDED, AppLifecycleObserver.getSessionState())

        // Back in front, a new session starts (and the process is left in the foreground).
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppLifecycleObserver.SessionState.ACTIVE, AppLifecycleObserver.getSessionState())
    }
}

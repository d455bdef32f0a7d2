/*
 * Checks what LetrasApp does at start under Robolectric. Its component and device information are
 * in place and its context is registered; after the delayed startup work, DependencyRegistry holds
 * the app as its context.
 */
package com.fennenex.player.letras

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppContextHolder
import unnamed.DependencyRegistry
import unnamed.LetrasAppComponent

@RunWith(RobolectricTestRunner::class)
class LetrasAppTest {

    @Test
    fun appStartInjectsAndRunsMainProcessSetup() {
        val app = RuntimeEnvironment.getApplication() as LetrasApp
        assertTrue(app.generatedComponent() is LetrasAppComponent)
        assertNotNull(app.deviceInformation)
        assertEquals(app, AppContextHolder.requireAppContext())

        // The main-process setup runs after its two startup delays.
        val deadline = System.currentTimeMillis() + 60_000
        // Identity check. Each pass sleeps for background work and moves the paused main looper
        // 100 ms ahead so delayed posts fire, for up to 60 s.
        while (DependencyRegistry.dependencies?.context !== app && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(app, DependencyRegistry.dependencies?.context)
    }
}

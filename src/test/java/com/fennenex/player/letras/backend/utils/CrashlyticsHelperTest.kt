package com.fennenex.player.letras.backend.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CrashlyticsClient

@RunWith(RobolectricTestRunner::class)
class CrashlyticsHelperTest {

    @Test
    fun recordedExceptionsAndKeysReachCrashReporting() {
        CrashlyticsHelper.init(RuntimeEnvironment.getApplication())
        val error = IllegalStateException("Results have already been set")

        CrashlyticsHelper.recordException(error)
        CrashlyticsHelper.setCustomKey("Player Mode", "LOCAL")

        val crashlytics = CrashlyticsClient.getInstance()
        assertEquals(error, crashlytics.recordedExceptions.last())
        assertEquals("LOCAL", crashlytics.customKeys["Player Mode"])
    }

    /** The app's crash filter (installed by LetrasApp): a Play services "Results have already been set" off the main thread is recorded, not a crash; the rest reach crash reporting as crashes. */
    @Test
    fun theCrashFilterRecordsPlayServicesResultErrorsAndPassesTheRestOn() {
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val worker = Thread("worker")
        val playServices = IllegalStateException("Results have already been set").apply {
            stackTrace = arrayOf(StackTraceElement("com.google.android.gms.tasks.TaskCompletionSource", "setResult", "T.java", 1))
        }

        handler.uncaughtException(worker, playServices)
        assertEquals(playServices, CrashlyticsClient.getInstance().recordedExceptions.last())

        // Anything else goes on to the handler that was there before, crash reporting's, as a crash.
        val other = IllegalStateException("Results have already been set")
        handler.uncaughtException(Thread.currentThread(), other)
        assertEquals(false, CrashlyticsClient.getInstance().recordedExceptions.contains(other))
        assertEquals(other, CrashlyticsClient.getInstance().crashes.last())
    }
}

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
}

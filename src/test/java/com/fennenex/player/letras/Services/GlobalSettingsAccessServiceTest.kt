/*
 * Writes the lyrics-notifications setting through Settings, with the settings service bound
 * in-process. After each write, once true and once false, it reads the value back through a fresh
 * observer.
 */
package com.fennenex.player.letras.Services

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.backend.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalSettingsAccessServiceTest {

    @Test
    fun lyricsNotificationsSettingIsKeptByTheSettingsProcess() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(GlobalSettingsAccessService::class.java).create().get()
        // Any bind to this component gets the service's binder, whatever the rest of the intent.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, GlobalSettingsAccessService::class.java),
            service.onBind(Intent(app, GlobalSettingsAccessService::class.java))
        )
        val setting = Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS
        // Starts null, so an observer that never fires fails the first assertion.
        var received: Boolean? = null

        Settings.setGlobalBooleanSetting(app, setting, true)
        // Idling after each call runs whatever it posted to the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        Settings.observeGlobalBooleanSetting(app, setting) { received = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, received)

        Settings.setGlobalBooleanSetting(app, setting, false)
        shadowOf(Looper.getMainLooper()).idle()
        Settings.observeGlobalBooleanSetting(app, setting) { received = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, received)
    }
}

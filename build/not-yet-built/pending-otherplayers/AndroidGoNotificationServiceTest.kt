package com.fennenex.player.letras.Services

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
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

/** On an Android Go (low-RAM) device with lyrics notifications on, the keep-alive service runs in the foreground. */
@RunWith(RobolectricTestRunner::class)
class AndroidGoNotificationServiceTest {
    @Test
    fun lowRamDeviceStartsTheForegroundKeepAliveService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setIsLowRamDevice(true)
        val settings = Robolectric.buildService(GlobalSettingsAccessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, GlobalSettingsAccessService::class.java),
            settings.onBind(Intent(app, GlobalSettingsAccessService::class.java))
        )
        Settings.setGlobalBooleanSetting(app, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, true)
        shadowOf(Looper.getMainLooper()).idle()

        NotificationServiceConnection.startNotificationServiceIfNeeded(app)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(AndroidGoNotificationService::class.java.name, started.component?.className)

        val service = Robolectric.buildService(AndroidGoNotificationService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(1337, shadowOf(service).lastForegroundNotificationId)
    }
}

/*
 * Drives NotificationServiceConnection on a low-RAM device. Both services are created with
 * Robolectric and their binders registered, so binds from app code reach them in-process, and the
 * lyrics setting is turned on. The start request found among the started services is then
 * delivered by hand to check the foreground notification id.
 */
package com.fennenex.player.letras.Services

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.backend.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        val settingsIntent = Intent(app, GlobalSettingsAccessService::class.java)
        val settings = Robolectric.buildService(GlobalSettingsAccessService::class.java).create().get()
        // Binds made with this intent get this settings service instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            settingsIntent, ComponentName(app, GlobalSettingsAccessService::class.java), settings.onBind(settingsIntent)
        )
        val serviceIntent = Intent(app, AndroidGoNotificationService::class.java)
        // The controller is kept so its start command can run later with the intent actually sent.
        val service = Robolectric.buildService(AndroidGoNotificationService::class.java, serviceIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, AndroidGoNotificationService::class.java), service.get().onBind(serviceIntent)
        )
        Settings.setGlobalBooleanSetting(app, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, true)
        shadowOf(Looper.getMainLooper()).idle()

        NotificationServiceConnection.startNotificationServiceIfNeeded(app)
        shadowOf(Looper.getMainLooper()).idle()
        // The settings service is started too; the keep-alive service must be among those started.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == AndroidGoNotificationService::class.java.name }
        assertNotNull(started)

        // Robolectric only records startService, so the command runs here, with flags 0 and start
        // id 1, letting the service go foreground.
        service.withIntent(started).startCommand(0, 1)
        assertEquals(1337, shadowOf(service.get()).lastForegroundNotificationId)
    }
}

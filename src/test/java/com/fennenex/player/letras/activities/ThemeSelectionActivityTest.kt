/*
 * Checks that choosing the dark theme sets AppCompat's default night mode to yes and stores DARK
 * as the app's theme setting.
 */
package com.fennenex.player.letras.activities

import androidx.appcompat.app.AppCompatDelegate
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Theme selection: the chosen theme is applied to the app and stored for the next start. */
@RunWith(RobolectricTestRunner::class)
class ThemeSelectionActivityTest {

    @Test
    fun choosingDarkAppliesAndStoresIt() {
        // The screen is built without binding the player services.
        PlayerTestSupport.servicesUnbindable()
        val activity = Robolectric.buildActivity(ThemeSelectionActivity::class.java).setup().get()

        activity.findViewById<android.view.View>(R.id.list_dark_item).performClick()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Settings.UIThemeSetting.DARK, Settings.getUIThemeSetting(activity.applicationContext))
        // The default night mode is static for the whole JVM, so it is reset here to keep later
        // tests from inheriting dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}

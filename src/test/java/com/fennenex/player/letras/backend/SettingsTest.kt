/*
 * Exercises Settings in three ways: a stored UI theme is read back and applied to
 * AppCompatDelegate, an on/off setting keeps its default until set and then notifies its
 * listeners, and the floating-video permission combines the app's choice with the system's answer.
 * All tests use the shared application context, so values they set persist for later tests in the
 * same process.
 */
package com.fennenex.player.letras.backend

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun chosenThemeIsStoredAndAppliedAtTheNextStart() {
        // LetrasApp applied the default (follow the system, SDK 35) when it started.
        assertEquals(Settings.UIThemeSetting.FOLLOW_SYSTEM, Settings.getUIThemeSetting(context))

        Settings.applyUIThemeSetting(context, Settings.UIThemeSetting.DARK)
        // The night mode is reset before applyUITheme runs, so MODE_NIGHT_YES below can only come
        // from the stored DARK setting, not from a value left by the call above.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        Settings.applyUITheme(context)

        assertEquals(Settings.UIThemeSetting.DARK, Settings.getUIThemeSetting(context))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun onOffSettingsKeepTheirDefaultUntilSetAndTellTheListeners() = runBlocking<Unit> {
        val setting = Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY
        assertFalse(Settings.getOnOffSettingAsync(context, setting))
        // Holds the last value the listener received; it stays null if no callback arrives.
        var heard: Boolean? = null
        val listener = object : Settings.OnOffSettingListener {
            override fun onOnOffSettingChanged(setting: Settings.OnOffSetting, value: Boolean) {
                heard = value
            }
        }
        // The listener goes into the shared list that setValue notifies, so the change below
        // reaches it.
        Settings.floatingVideoListeners.add(listener)

        Settings.setValue(context, setting, true)

        assertTrue(Settings.getOnOffSettingAsync(context, setting))
        assertEquals(true, heard)
        // Taken out again so the shared listener list is left as it was.
        Settings.floatingVideoListeners.remove(listener)
    }

    @Test
    fun combinedFloatingPermissionIsTheMostRestrictiveSource() {
        Settings.setFloatingPermission(context, Settings.FloatingSetting.VIDEO,
            Settings.FloatingPermission.ALLOWED_ON_UNLOCKED_SCREEN)
        // No overlay permission is granted here, so the system side answers NOT_ALLOWED.
        assertEquals(Settings.FloatingPermission.NOT_ALLOWED,
            Settings.getCombinedFloatingPermission(context, Settings.FloatingSetting.VIDEO))
        // An app-level ALLOWED_ON_APP, a background session and false for the last flag give no
        // allowed video mode.
        assertEquals(Settings.Video.AllowedMode.NONE, Settings.Video.resolveAllowedMode(
            Settings.FloatingPermission.ALLOWED_ON_APP,
            com.talmeto.teachers.AppLifecycleObserver.SessionState.BACKGROUND, false))
    }
}

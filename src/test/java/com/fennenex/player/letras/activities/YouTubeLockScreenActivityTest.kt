/*
 * Checks the YouTube lock-screen warning. The warning setting starts on, checking "do not show
 * again" and tapping the button closes the screen, and the setting then reads off.
 */
package com.fennenex.player.letras.activities

import android.widget.CheckBox
import com.fennenex.player.letras.R
import com.fennenex.player.letras.backend.Settings
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YouTubeLockScreenActivityTest {

    @Test
    fun aCheckedBoxTurnsTheWarningOffAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(YouTubeLockScreenActivity::class.java).setup().get()
        val setting = Settings.OnOffSetting.YOU_TUBE_LOCK_SCREEN_WARNING
        // The warning must be on before the tap, or the later off check would prove nothing.
        assertTrue(runBlocking { Settings.getOnOffSettingAsync(activity, setting) })

        activity.findViewById<CheckBox>(R.id.do_not_show_again_check_box).isChecked = true
        activity.findViewById<android.view.View>(R.id.understood_button).performClick()

        assertTrue(activity.isFinishing)
        // The setting is saved asynchronously, so the test polls every 20 ms, for up to 60
        // seconds, until it reads off.
        runBlocking {
            withTimeout(60_000) { while (Settings.getOnOffSettingAsync(activity, setting)) delay(20) }
        }
        assertFalse(runBlocking { Settings.getOnOffSettingAsync(activity, setting) })
    }
}

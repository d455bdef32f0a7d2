/*
 * Exercises the settings screen that InternalActivity hosts through its fragment class, title and
 * tag extras. Each test first makes the player services unbindable and opens the screen with
 * openSettings. It then acts on a view and lets the main looper run. Finally it checks stored
 * settings read through Settings.getOnOffSettingAsync, the last analytics event, the started
 * intent, dialog colours or toasts.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import com.fennenex.player.letras.R
import com.fennenex.player.letras.activities.CatalogueTestSupport
import com.fennenex.player.letras.activities.InternalActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.player.PlayerTestSupport
import com.fennenex.player.letras.customviews.settings.SettingsItemWithDescriptionAndSwitchView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings opens from the More tab in InternalActivity; a tap on a row's switch stores the setting; its terms open in the browser. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /**
     * Builds the activity with the extras InternalActivity reads to host SettingsFragment. It then
     * gives background work 300 ms to post its results and idles the main looper to run them, so
     * the rows show their stored values before the test reads them.
     */
    private fun openSettings(): InternalActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InternalActivity::class.java)
            .putExtra("ik_fragment_class", SettingsFragment::class.java)
            .putExtra("ik_title", "Settings")
            .putExtra("ik_fragment_tag", "frag_tag_settings")
        val activity = Robolectric.buildActivity(InternalActivity::class.java, intent).setup().get()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun tappingTheAudioFocusRowTogglesTheStoredSetting() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        // Read before the screen opens, so the toggle is checked against whatever value this run
        // starts with rather than a fixed default.
        val before = runBlocking { Settings.getOnOffSettingAsync(app, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS) }
        val activity = openSettings()

        // The row view itself is clicked, not its inner switch.
        activity.findViewById<SettingsItemWithDescriptionAndSwitchView>(R.id.player_focus_item).performClick()
        // The same sleep-then-idle as openSettings, so the write has finished before it is read
        // back.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        val after = runBlocking { Settings.getOnOffSettingAsync(app, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS) }
        // Whatever the starting value, one click must store its opposite.
        assertEquals(!before, after)

        // Settings opened again reads the stored value back onto its switch.
        val reopened = openSettings()
        val row = reopened.findViewById<SettingsItemWithDescriptionAndSwitchView>(R.id.player_focus_item)
        // The row's only touchable Switch must show the stored value; single fails if there is
        // none or there are several.
        assertEquals(after, row.touchables.filterIsInstance<android.widget.Switch>().single().isChecked)
    }

    @Test
    fun theArtistVideoAutoPlaySwitchStoresTheSettingAndTracksIt() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        val activity = openSettings()
        val switch = activity.findViewById<android.widget.Switch>(R.id.artist_video_autoplay_item)
        // The opposite of the current state, so the test flips the setting whatever it starts as.
        val on = !switch.isChecked

        // Setting isChecked directly fires the switch's change listener, as a user's toggle does.
        switch.isChecked = on
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(on, runBlocking { Settings.getOnOffSettingAsync(app, Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY) })
        val event = if (on) "settings_video_autoplay_artist_on" else "settings_video_autoplay_artist_off"
        // The name of the last logged event, the first of its pair, must match the direction of
        // the change.
        assertEquals(event, FirebaseAnalytics.getInstance(app).events.last().first)
    }

    @Test
    fun theCheckedSwitchThumbReadsOnThePage() {
        PlayerTestSupport.servicesUnbindable()
        val activity = openSettings()
        val switch = activity.findViewById<android.widget.Switch>(R.id.artist_video_autoplay_item)
        // The framework Switch tints its checked thumb with the control colour of the theme it was inflated in.
        val thumb = com.google.android.material.color.MaterialColors.getColor(switch, android.R.attr.colorControlActivated)
        // The string page is only the label used in the exception if the theme lacks the
        // attribute.
        val page = com.google.android.material.color.MaterialColors.getColor(activity, android.R.attr.colorBackground, "page")
        // The checked thumb must reach 3:1 against the page background.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(thumb, page) >= 3.0)
    }

    @Test
    fun termsOfUseOpenInTheBrowserNotInTheAppsOwnLinkFilter() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        val activity = openSettings()

        CatalogueTestSupport.tap(activity.window.decorView, "Terms of use")

        // The system picks the app for the selector's browser: the site's own address no longer comes back to the app.
        val started = shadowOf(app).nextStartedActivity
        // The intent's data must be the terms address held in resources.
        assertEquals(app.getString(R.string.user_terms_url), started.dataString)
        // Resolves the selector when there is one, otherwise the intent itself. The matching
        // activity must belong to a package other than the app's.
        assertNotEquals(app.packageName, app.packageManager.resolveActivity(started.selector ?: started, 0)?.activityInfo?.packageName)
    }

    @Test
    fun clearDataAsksOnItsOwnSurfaceAndYesOrCancelAnswers() {
        PlayerTestSupport.servicesUnbindable()
        val activity = openSettings()
        // Clicks the clear-data row and runs the main looper so the dialog fragment is committed,
        // then finds it by its tag. The cast fails if no dialog was shown.
        fun ask(): YesNoDialogFragment {
            activity.findViewById<android.view.View>(R.id.clear_data_item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentByTag("yes_or_no_pop_up_tag") as YesNoDialogFragment
        }

        val dialog = ask()
        val surface = (dialog.requireView().background as android.graphics.drawable.ColorDrawable).color
        // Full alpha, so the dialog draws an opaque surface of its own and the contrast checks
        // below are made against a real colour.
        assertEquals(0xFF, android.graphics.Color.alpha(surface))
        for (id in listOf(R.id.title_view, R.id.description_view)) {
            val text = dialog.requireView().findViewById<android.widget.TextView>(id)
            // The title and the description must each exceed 4.5:1 on that surface.
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text.currentTextColor, surface) > 4.5)
        }
        dialog.requireView().findViewById<android.view.View>(R.id.no_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No removes the dialog and clears nothing, so no toast appears.
        assertNull(activity.supportFragmentManager.findFragmentByTag("yes_or_no_pop_up_tag"))
        assertNull(ShadowToast.getTextOfLatestToast())

        ask().requireView().findViewById<android.view.View>(R.id.yes_button).performClick()
        // The toast can come after several looper turns, so the test polls for it instead of
        // idling once.
        PlayerTestSupport.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.settings_data_cleared), ShadowToast.getTextOfLatestToast())
    }
}

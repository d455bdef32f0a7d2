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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings opens from the More tab in InternalActivity; a tap on a row's switch stores the setting; its terms open in the browser. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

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
        val before = runBlocking { Settings.getOnOffSettingAsync(app, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS) }
        val activity = openSettings()

        activity.findViewById<SettingsItemWithDescriptionAndSwitchView>(R.id.player_focus_item).performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        val after = runBlocking { Settings.getOnOffSettingAsync(app, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS) }
        assertEquals(!before, after)

        // Settings opened again reads the stored value back onto its switch.
        val reopened = openSettings()
        val row = reopened.findViewById<SettingsItemWithDescriptionAndSwitchView>(R.id.player_focus_item)
        assertEquals(after, row.touchables.filterIsInstance<android.widget.Switch>().single().isChecked)
    }

    @Test
    fun theArtistVideoAutoPlaySwitchStoresTheSettingAndTracksIt() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        val activity = openSettings()
        val switch = activity.findViewById<android.widget.Switch>(R.id.artist_video_autoplay_item)
        val on = !switch.isChecked

        switch.isChecked = on
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(on, runBlocking { Settings.getOnOffSettingAsync(app, Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY) })
        val event = if (on) "settings_video_autoplay_artist_on" else "settings_video_autoplay_artist_off"
        assertEquals(event, FirebaseAnalytics.getInstance(app).events.last().first)
    }

    @Test
    fun termsOfUseOpenInTheBrowserNotInTheAppsOwnLinkFilter() {
        PlayerTestSupport.servicesUnbindable()
        val app = RuntimeEnvironment.getApplication()
        val activity = openSettings()

        CatalogueTestSupport.tap(activity.window.decorView, "Terms of use")

        // The system picks the app for the selector's browser: the site's own address no longer comes back to the app.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(app.getString(R.string.user_terms_url), started.dataString)
        assertNotEquals(app.packageName, app.packageManager.resolveActivity(started.selector ?: started, 0)?.activityInfo?.packageName)
    }
}

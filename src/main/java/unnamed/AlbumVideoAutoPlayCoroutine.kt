/*
 * Saves the album video auto-play on/off value for the activity, then reports that same setting
 * and value to analytics.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.fennenex.player.letras.backend.Settings
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon

suspend fun albumVideoAutoPlayCoroutine(
    activity: FragmentActivity,
    checked: Boolean
) {
    Settings.setValue(
        activity,
        Settings.OnOffSetting.ALBUM_VIDEO_AUTO_PLAY,
        checked
    )
    // Tracking runs only after the save call returns, so the event carries the value just stored.
    AnalyticsMgr.trackSettings(
        AnalyticsMgrCommon.SettingsEvent.buildFrom(
            Settings.OnOffSetting.ALBUM_VIDEO_AUTO_PLAY,
            checked
        )
    )
}

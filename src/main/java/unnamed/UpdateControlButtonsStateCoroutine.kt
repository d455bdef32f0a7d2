/*
 * Reads the notification permission, several on/off settings and the combined floating-video
 * permission, then sets the settings fragment's switches from those values. Every read finishes on
 * the caller's dispatcher before any view is touched. Only the view writes are moved onto the main
 * dispatcher.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateControlButtonsStateCoroutine(
    context: Context,
    fragment: SettingsFragment
) {
    // The suggestions switch is on only when notification permission is granted and the stored
    // setting is on; without permission, && skips reading the setting.
    val suggestionsNotificationEnabled = (
        PermissionHelper.hasNotificationPermission(context) &&
            Settings.getOnOffSettingAsync(context, Settings.OnOffSetting.SUGGESTION_NOTIFICATION)
        )

    val pausePlayerOnDefocus = Settings.getOnOffSettingAsync(
        context, Settings.OnOffSetting.PAUSE_PLAYER_WHEN_DEFOCUS
    )

    // Checked when the combined permission is ALLOWED_ON_APP or any higher level.
    val floatingVideoLetterEnabled = Settings.getCombinedFloatingPermission(
        context, Settings.FloatingSetting.VIDEO
    ).isAtLeast(Settings.FloatingPermission.ALLOWED_ON_APP)

    val artistVideoAutoPlayEnabled = Settings.getOnOffSettingAsync(
        context, Settings.OnOffSetting.ARTIST_VIDEO_AUTO_PLAY
    )

    val albumVideoAutoPlayEnabled = Settings.getOnOffSettingAsync(
        context, Settings.OnOffSetting.ALBUM_VIDEO_AUTO_PLAY
    )

    val playlistVideoAutoPlayEnabled = Settings.getOnOffSettingAsync(
        context, Settings.OnOffSetting.PLAYLIST_VIDEO_AUTO_PLAY
    )

    val searchVideoAutoPlayEnabled = Settings.getOnOffSettingAsync(
        context, Settings.OnOffSetting.SEARCH_VIDEO_AUTO_PLAY
    )

    // The views are changed on the main thread, after all values above are known, so the switches
    // update together.
    withContext(Dispatchers.Main) {
        fragment.suggestionsNotificationItemView
            .setSwitchChecked(suggestionsNotificationEnabled)
        fragment.audioFocusSettingItemView
            .setSwitchChecked(pausePlayerOnDefocus)
        fragment.floatingVideoItemView
            .setChecked(floatingVideoLetterEnabled)
        fragment.artistVideoAutoPlayItemView.setChecked(artistVideoAutoPlayEnabled)
        fragment.albumVideoAutoPlayItemView.setChecked(albumVideoAutoPlayEnabled)
        fragment.playlistVideoAutoPlayItemView.setChecked(playlistVideoAutoPlayEnabled)
        fragment.searchVideoAutoPlayItemView.setChecked(searchVideoAutoPlayEnabled)
    }
}

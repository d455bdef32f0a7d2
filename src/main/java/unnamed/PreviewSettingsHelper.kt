package unnamed

import android.content.Context

/**
 * Keeps whether the player was showing the YouTube video when the app's task was removed.
 */
class PreviewSettingsHelper(context: Context) {

    private val preferences = context.getSharedPreferences("preview_settings", Context.MODE_PRIVATE)

    fun setVideoMode(isVideoMode: Boolean) {
        preferences.edit().putBoolean("video_mode", isVideoMode).apply()
    }
}

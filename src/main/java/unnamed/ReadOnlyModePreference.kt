package unnamed

import androidx.preference.PreferenceManager

/**
 * Whether the lyrics screen follows the song the player (or another app) is playing instead of
 * starting playback of the song it was opened on. Off unless the setting is turned on.
 */
object ReadOnlyModePreference {
    private const val KEY = "lyrics_read_only_mode"

    fun isEnabled(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder3.appContext).getBoolean(KEY, false)
}

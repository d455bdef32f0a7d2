/*
 * Runs once per construction: it reads the main process's preferences and copies any stored
 * "lyrics_notification_v2" flag into the global lyrics-notification setting, then deletes the old
 * key.
 */
package com.fennenex.player.letras.backend

import android.content.Context
import android.content.SharedPreferences
import com.fennenex.player.letras.process.entity.Process
import unnamed.PreferencesFactory

class LyricsPreferenceMigration(context: Context) {

    init {
        val prefs = PreferencesFactory(context).forProcess(Process.MAIN)
        migrateLyricsNotificationSetting(context, prefs)
    }

    private fun migrateLyricsNotificationSetting(context: Context, prefs: SharedPreferences) {
        if (prefs.contains("lyrics_notification_v2")) {
            val lyricsNotificationsEnabled = prefs.getBoolean("lyrics_notification_v2", true)
            GlobalSettingsClient().setGlobalBooleanSetting(context, Settings.GlobalBooleanSetting.LYRICS_NOTIFICATIONS, lyricsNotificationsEnabled)

            // The key is removed only after the copy, so later constructions find nothing and
            // leave the global setting alone.
            prefs.edit().remove("lyrics_notification_v2").apply()
        }
    }

}

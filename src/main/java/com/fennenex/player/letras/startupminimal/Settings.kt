// Minimal startup version written by part/start for LetrasApp.onCreate while the full file
// backend/Settings.kt is not in the build; delete this file when that one comes in.
package com.fennenex.player.letras.backend

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import unnamed.SettingsImplementation

object Settings : SettingsImplementation {
    private const val UI_THEME_KEY = "ui_theme_night_mode"

    /** Applies the stored night mode, following the system until the user picks one. */
    @JvmStatic
    fun applyUITheme(context: Context) {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        AppCompatDelegate.setDefaultNightMode(
            prefs.getInt(UI_THEME_KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )
    }

    /** Debug mode, which forces hidden features visible; off in this version. */
    override fun isEnabled(): Boolean = false
}

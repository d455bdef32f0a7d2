package com.fennenex.player.letras.backend

import android.content.Context
import android.util.Log

/**
 * Moves settings into the global settings store when the app starts. The global settings store
 * (GlobalSettingsClient, :global_settings process) is not in the build yet, so nothing is moved.
 */
class GlobalSettingsMigration(context: Context) {
    init {
        Log.d("GlobalSettingsMigration", "nothing to migrate in ${context.packageName}")
    }
}

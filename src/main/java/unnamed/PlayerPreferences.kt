/*
 * Holds the preference keys for repeat, shuffle and options-hint state, and a Context extension
 * that exposes one preferences DataStore named player_storage. When the DataStore is first used,
 * it migrates those four keys from the SharedPreferences file named after the package plus
 * _preferences. Because of this, the key name strings must match the old entries. The accessor
 * functions return the same key objects.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

object PlayerPreferences {
    // Player state
    val repeatTagKey = intPreferencesKey("REPEAT_TAG")

    val shuffleTagKey = booleanPreferencesKey("SHUFFLE_TAG")
    val shuffleEnabledKey = booleanPreferencesKey("SHUFFLE_ENABLED_BY_THE_USER")

    // Options hint balloon
    val optionsHintKey = booleanPreferencesKey("OptionsHintBalloon")

    /**
     * SharedPreferencesMigration copies only the four listed key names, not any other entries in
     * that file.
     */
    val Context.playerDataStore by preferencesDataStore(
        "player_storage",
        produceMigrations = { context ->
            // Since we're migrating from SharedPreferences, add a migration based on the
            // SharedPreferences name
            listOf(
                SharedPreferencesMigration(
                    context,
                    context.packageName + "_preferences",
                    setOf(
                        repeatTagKey.name,
                        shuffleTagKey.name,
                        shuffleEnabledKey.name,
                        optionsHintKey.name,
                    ),
                ),
            )
        },
    )

    fun dataStore(context: Context): DataStore<Preferences> = context.playerDataStore

    fun repeatModeKey() = repeatTagKey

    fun shuffleKey() = shuffleTagKey

    fun wasShuffleEnabledByUserKey() = shuffleEnabledKey
}

package unnamed

import androidx.datastore.preferences.core.Preferences

/** The push registration's keys in the settings data store: the same keys as MigratedSettingsKeys. */
object FcmPreferenceKeys {
    fun tokenKey(): Preferences.Key<String> = MigratedSettingsKeys.firstKey
    fun registrationStatusKey(): Preferences.Key<Int> = MigratedSettingsKeys.secondKey
    fun instanceIdKey(): Preferences.Key<String> = MigratedSettingsKeys.thirdKey
}

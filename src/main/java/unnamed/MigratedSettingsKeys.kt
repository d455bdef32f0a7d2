package unnamed

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The push registration values that Settings.settingsDataStore takes over from the default shared
 * preferences: the Firebase token, its registration status and the in-app messaging token.
 */
object MigratedSettingsKeys {

    val firstKey = stringPreferencesKey("firebase_token")
    val secondKey = intPreferencesKey("firebase_registration_status")
    val thirdKey = stringPreferencesKey("firebase_in_app_token")
}

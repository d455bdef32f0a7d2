/*
 * Keeps the main screen's flags and values in a private shared-preferences file. Each getter and
 * setter is a suspend function that switches to the IO dispatcher first, so callers can use them
 * from the main thread. Writes use apply, so they return before the disk write finishes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The main screen's stored state: the players-integration permission flag, when the connection
 * popup was last shown, whether the informative popup was shown, and the last app version seen.
 */
class MainRepository(context: Context) {
    private val preferences = context.getSharedPreferences("main_repository", Context.MODE_PRIVATE)

    /**
     * Returns false when the flag has never been stored.
     */
    suspend fun isPlayersPermissionEnabled(): Boolean = withContext(Dispatchers.IO) {
        preferences.getBoolean(KEY_PLAYERS_PERMISSION, false)
    }

    /**
     * The date is stored exactly as the caller passes it; any format is the caller's to keep.
     */
    suspend fun saveConnectionPopUpDate(date: String) = withContext(Dispatchers.IO) {
        preferences.edit().putString(KEY_CONNECTION_POPUP_DATE, date).apply()
    }

    suspend fun setInformativePopUpShown(shown: Boolean) = withContext(Dispatchers.IO) {
        preferences.edit().putBoolean(KEY_INFORMATIVE_POPUP_SHOWN, shown).apply()
    }

    suspend fun hasShownInformativePopUp(): Boolean = withContext(Dispatchers.IO) {
        preferences.getBoolean(KEY_INFORMATIVE_POPUP_SHOWN, false)
    }

    /**
     * Null when no version has been stored yet, which lets the caller tell an unseen version from
     * a known one.
     */
    suspend fun getLastAppVersion(): String? = withContext(Dispatchers.IO) {
        preferences.getString(KEY_LAST_APP_VERSION, null)
    }

    suspend fun setLastAppVersion(version: String) = withContext(Dispatchers.IO) {
        preferences.edit().putString(KEY_LAST_APP_VERSION, version).apply()
    }

    private companion object {
        const val KEY_PLAYERS_PERMISSION = "players_permission_enabled"
        const val KEY_CONNECTION_POPUP_DATE = "connection_popup_date"
        const val KEY_INFORMATIVE_POPUP_SHOWN = "informative_popup_shown"
        const val KEY_LAST_APP_VERSION = "last_app_version"
    }
}

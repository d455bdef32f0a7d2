/*
 * Stores the connection code, the access and refresh tokens, and the token fetch time and lifetime
 * in the default shared preferences. Each property reads from the preferences directly and writes
 * through its own edit block, so no value is cached in the object. Empty string values and missing
 * longs read back as null, and clear removes all five keys.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

class SpotifyTokenStore(context: Context) : SpotifyConnectionStore {
    companion object {
        private const val KEY_SPOTIFY_CONNECTION_CODE = "spk_spotify_connection_code"
        private const val KEY_SPOTIFY_ACCESS_TOKEN = "spk_spotify_access_token"
        private const val KEY_SPOTIFY_REFRESH_TOKEN = "spk_spotify_refresh_token"
        private const val KEY_SPOTIFY_TOKEN_FETCHED_TIME = "spk_spotify_token_fetched_time"
        private const val KEY_SPOTIFY_TOKEN_LIFETIME = "spk_spotify_token_lifetime"
    }

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // Connection code

    override var connectionCode
        get() = preferences.getString(KEY_SPOTIFY_CONNECTION_CODE, null)
        set(value) {
            // Blank values count as absent: assigning "  " removes the key, and the getter then
            // returns null.
            preferences.edit {
                if (value.isNullOrBlank()) remove(KEY_SPOTIFY_CONNECTION_CODE)
                else putString(KEY_SPOTIFY_CONNECTION_CODE, value)
            }
        }

    // Access Token

    var accessToken
        get() = preferences.getString(KEY_SPOTIFY_ACCESS_TOKEN, null)
        set(value) {
            preferences.edit {
                if (value.isNullOrBlank()) remove(KEY_SPOTIFY_ACCESS_TOKEN)
                else putString(KEY_SPOTIFY_ACCESS_TOKEN, value)
            }
        }

    // Refresh Token

    var refreshToken
        get() = preferences.getString(KEY_SPOTIFY_REFRESH_TOKEN, null)
        set(value) {
            preferences.edit {
                if (value.isNullOrBlank()) remove(KEY_SPOTIFY_REFRESH_TOKEN)
                else putString(KEY_SPOTIFY_REFRESH_TOKEN, value)
            }
        }

    // Token fetched time

    var tokenFetchedTime
        get() = preferences
            .getLong(KEY_SPOTIFY_TOKEN_FETCHED_TIME, -1L)
            .takeUnless { it == -1L }
        set(value) {
            preferences.edit {
                if (value == null) remove(KEY_SPOTIFY_TOKEN_FETCHED_TIME)
                else putLong(KEY_SPOTIFY_TOKEN_FETCHED_TIME, value)
            }
        }

    // Token lifetime

    var tokenLifetime
        get() = preferences
            .getLong(KEY_SPOTIFY_TOKEN_LIFETIME, -1L)
            .takeUnless { it == -1L }
        set(value) {
            preferences.edit {
                if (value == null) remove(KEY_SPOTIFY_TOKEN_LIFETIME)
                else putLong(KEY_SPOTIFY_TOKEN_LIFETIME, value)
            }
        }

    // Clear
    override fun clear() {
        connectionCode = null
        refreshToken = null
        accessToken = null
        tokenFetchedTime = null
        // Each setter opens its own edit, so clearing applies five separate edits.
        tokenLifetime = null
    }
}

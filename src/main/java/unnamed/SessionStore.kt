/*
 * Each save writes one key with apply(), so the change is visible in memory at once and reaches
 * disk in the background. Each read turns the stored string back into its type: the profile is
 * stored through Gson as JSON, and the provider by its enum name.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.fennenex.loginccid.Enums.AuthProviderType
import com.google.gson.Gson

/**
 * The login session kept on the device (SharedPreferences "ccid_session"): the token, the user's
 * profile, the provider used and whether the session is active. Until [initialize] runs nothing is
 * read or kept.
 */
class SessionStore {
    private var preferences: SharedPreferences? = null
    private val gson = Gson()

    fun initialize(context: Context) {
        // Uses the application context so the store never holds on to an activity.
        preferences = context.applicationContext.getSharedPreferences("ccid_session", Context.MODE_PRIVATE)
    }

    /**
     * Reads false before initialize and when the flag was never set.
     */
    fun readSessionActive(): Boolean = preferences?.getBoolean(ACTIVE, false) ?: false

    fun setActive(active: Boolean) {
        preferences?.edit()?.putBoolean(ACTIVE, active)?.apply()
    }

    fun readToken(): String? = preferences?.getString(TOKEN, null)

    fun saveToken(token: String) {
        preferences?.edit()?.putString(TOKEN, token)?.apply()
    }

    fun readUserData(): UserProfile? =
        preferences?.getString(USER, null)?.let { gson.fromJson(it, UserProfile::class.java) }

    fun saveUserData(user: UserProfile) {
        preferences?.edit()?.putString(USER, gson.toJson(user))?.apply()
    }

    fun readProvider(): AuthProviderType? =
        preferences?.getString(PROVIDER, null)?.let { name -> AuthProviderType.values().firstOrNull { it.name == name } }

    fun saveProvider(provider: AuthProviderType) {
        preferences?.edit()?.putString(PROVIDER, provider.name)?.apply()
    }

    fun setProvider(provider: AuthProviderType) = saveProvider(provider)

    /**
     * A single edit removes all four keys together.
     */
    fun clear() {
        preferences?.edit()?.remove(TOKEN)?.remove(USER)?.remove(PROVIDER)?.remove(ACTIVE)?.apply()
    }

    private companion object {
        const val ACTIVE = "session_active"
        const val TOKEN = "token"
        const val USER = "user"
        const val PROVIDER = "provider"
    }
}

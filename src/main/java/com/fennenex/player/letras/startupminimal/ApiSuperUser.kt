// Minimal version written by part/account for backend/Settings.kt while the full file
// unnamed/ApiSuperUser.kt (academy part: caches, contracts and payments) is not in the build.
// Settings delegates the hidden super-user flags to it, and that file lacks them: move the
// members below into it when it comes in, then delete this file.
package unnamed

import android.content.Context
import android.content.SharedPreferences

object ApiSuperUser {

    private val preferences: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("super_user", Context.MODE_PRIVATE)

    private fun flag(key: String) = preferences.getBoolean(key, false)

    private fun setFlag(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun isDebugModeEnabled() = flag("debug_mode")
    fun isLegacyFlagEnabled() = flag("legacy_flag")
    fun isTestServerEnabled() = flag("test_server")
    fun isPremiumSimulated() = flag("premium_simulated")
    fun isLoggingEnabled() = flag("logging")
    fun isAcademyAvailable() = flag("academy_available")
    fun isAdsDisabled() = flag("ads_disabled")

    fun setDebugModeEnabled(value: Boolean) = setFlag("debug_mode", value)
    fun setLegacyFlagEnabled(value: Boolean) = setFlag("legacy_flag", value)
    fun setTestServerEnabled(value: Boolean) = setFlag("test_server", value)
    fun setPremiumSimulated(value: Boolean) = setFlag("premium_simulated", value)
    fun setLoggingEnabled(value: Boolean) = setFlag("logging", value)
    fun setAcademyAvailable(value: Boolean) = setFlag("academy_available", value)
    fun setAdsDisabled(value: Boolean) = setFlag("ads_disabled", value)

    /** Null while no override is set. */
    fun getAcademyEnabledOverride(): Boolean? =
        if (preferences.contains("academy_enabled")) flag("academy_enabled") else null

    fun setAcademyEnabledOverride(value: Boolean) = setFlag("academy_enabled", value)
}

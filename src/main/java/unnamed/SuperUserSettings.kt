/*
 * Holds the switches of the super-user menu and gates the menu on the account's admin state. Each
 * switch is a getter and setter pair. The letras images, forced Academy premium, low network,
 * debug payment, debug recurrence, admin and all exercise types switches are stored here. The
 * logging, Academy availability and production database switches pass straight through to
 * Settings.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.Settings
import com.talmeto.utilccid.CCIDManager

/**
 * The hidden super-user menu's switches (SettingsFragment). The menu opens only for an account
 * whose token carries the admin claim; none of the switches unlocks a purchase.
 */
object SuperUserSettings {
    /**
     * Reads CCIDManager on every call and caches nothing, so a change to the admin state shows at
     * once.
     */
    fun isSuperUser(): Boolean = CCIDManager.isAdmin

    /**
     * As a getter, the preferences file is fetched through AppContextHolder on every access rather
     * than held in a field.
     */
    private val flags
        get() = AppContextHolder.getContext().getSharedPreferences("super_user_settings", Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as false, so every local switch starts off.
     */
    private fun flag(key: String) = flags.getBoolean(key, false)

    /**
     * apply() saves to disk in the background and returns nothing, but later reads through flags
     * already see the new value.
     */
    private fun setFlag(key: String, value: Boolean) = flags.edit().putBoolean(key, value).apply()

    fun isSuperUserLogEnabled() = Settings.isLoggingEnabled()
    fun setSuperUserLogEnabled(value: Boolean) = Settings.setLoggingEnabled(value)
    fun areLetrasImagesDisabled() = flag("letras_images_disabled")
    fun setLetrasImagesDisabled(value: Boolean) = setFlag("letras_images_disabled", value)
    fun isAcademyForceEnabled() = Settings.isAcademyAvailable()
    fun setAcademyForceEnabled(value: Boolean) = Settings.setAcademyAvailable(value)
    fun isForceAcademyPremiumEnabled() = flag("force_academy_premium")
    fun setForceAcademyPremiumEnabled(value: Boolean) = setFlag("force_academy_premium", value)
    fun isLowNetworkForced() = flag("low_network_forced")
    fun setLowNetworkForced(value: Boolean) = setFlag("low_network_forced", value)
    /**
     * This switch is the inverse of the test-server setting. Setting production true stores
     * setTestServerEnabled(false), and the getter negates it back.
     */
    fun isProductionDatabaseEnabled() = !Settings.isTestServerEnabled()
    fun setProductionDatabaseEnabled(value: Boolean) = Settings.setTestServerEnabled(!value)
    fun isDebugPaymentEnabled() = flag("debug_payment")
    fun setDebugPaymentEnabled(value: Boolean) = setFlag("debug_payment", value)
    fun isDebugRecurrenceEnabled() = flag("debug_recurrence")
    fun setDebugRecurrenceEnabled(value: Boolean) = setFlag("debug_recurrence", value)
    fun isAdminEnabled() = flag("admin")
    fun setAdminEnabled(value: Boolean) = setFlag("admin", value)
    fun isAllExerciseTypesEnabled() = flag("all_exercise_types")
    fun setAllExerciseTypesEnabled(value: Boolean) = setFlag("all_exercise_types", value)
}

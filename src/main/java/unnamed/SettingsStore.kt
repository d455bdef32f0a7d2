/*
 * Persists main activity popup and subscription screen state in a DataStore reached through a
 * Context extension property. Each getter returns its placeholder when nothing is stored. The
 * popup keys are migrated from the app's default shared preferences.
 */
package unnamed

import android.content.Context
import com.fennenex.player.letras.backend.Settings

class SettingsStore (
    private val context: Context
) : MainActivitySettings {

    override suspend fun setLastDay(lastDay: String) {
        context.dataStore.saveData(
            key = LAST_DAY_KEY,
            value = lastDay
        )
    }

    override suspend fun getLastDay(): String = context.dataStore.getDataSnapshot(
        key = LAST_DAY_KEY,
        placeholder = ""
    )

    override suspend fun setPopupShown(value: Boolean) {
        context.dataStore.saveData(
            key = POPUP_SHOWN_KEY,
            value = value
        )
    }

    override suspend fun isPopupShown(): Boolean = context.dataStore.getDataSnapshot(
        key = POPUP_SHOWN_KEY,
        placeholder = false
    )

    /**
     * Reads false until a value is stored.
     */
    override suspend fun isGenericPlayerAppsIntegrationEnabled(): Boolean {
        // The key comes from the shared Settings definitions rather than this companion, and
        // nothing in this class writes it.
        val key = Settings.SystemOnOffSetting.GENERIC_PLAYER_APPS_INTEGRATION.key
        return context.dataStore.getDataSnapshot(key = key, placeholder = false)
    }

    override suspend fun setSubscriptionScreenVersion() {
        // Stores a fixed version number; getSubscriptionScreenVersion returns 0 until this has
        // run.
        context.dataStore.saveData(
            key = SUBSCRIPTION_VERSION_KEY,
            value = 260000008
        )
    }

    override suspend fun getSubscriptionScreenVersion(): Int  = context.dataStore.getDataSnapshot(
        key = SUBSCRIPTION_VERSION_KEY,
        placeholder = 0
    )

    companion object {
        private val POPUP_SHOWN_KEY = BooleanSettingKey("sp_popup_generic_integrations_information_showed")
        private val LAST_DAY_KEY = StringSettingKey("sp_last_day_popup_generic_integrations_showed")
        private val SUBSCRIPTION_VERSION_KEY = IntSettingKey("sp_last_version_subscription_screen_showed")

        // Only the popup shown and last day keys are migrated from shared preferences; the
        // subscription version key starts unset.
        private val DATA_STORE: PropertyDelegate<Context, DataStore<SettingsStorage>> = createDataStore(
            name = "main_activity_storage",
            produceMigrations = { context ->
                listOf(
                    sharedPreferencesMigration(
                        context,
                        "${context.packageName}_preferences",
                        setOf(POPUP_SHOWN_KEY.name, LAST_DAY_KEY.name)
                    )
                )
            }
        )

        // Every Context reads and writes through the single DATA_STORE delegate.
        private val Context.dataStore: DataStore<SettingsStorage> by DATA_STORE
    }

}

/*
 * Reads the academy feature settings from RemoteConfig and turns each raw value into a typed
 * result, so callers depend on AcademyConfigSource rather than on the config keys. Each getter
 * reads one RemoteConfigValue key. The suspending getters pass ignoreCache on to RemoteConfig. The
 * two non-suspending getters read through getValueOrDefault, which takes only the key.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue

class AcademyRemoteConfigRepository  : AcademyConfigSource {
    companion object {

        private var instance : AcademyRemoteConfigRepository? = null

        /**
         * Creates the shared instance on the first call and returns that same instance on every
         * later call.
         */
        fun getOrCreate() : AcademyRemoteConfigRepository {
            if (instance == null) {
                instance = AcademyRemoteConfigRepository()
            }
            return instance!!
        }
    }

    /**
     * parseOrDefault returns a usable config even when the stored value cannot be parsed.
     */
    override suspend fun getAcademySubscriptionConfig(ignoreCache : Boolean) : AcademySubscriptionConfig {
         return AcademySubscriptionConfig.parseOrDefault(RemoteConfig.getValue(RemoteConfigValue.ACADEMY_SUBSCRIPTION_CONFIG, ignoreCache = ignoreCache))
    }

    override suspend fun getAcademyVersions(ignoreCache : Boolean) : String {
        return RemoteConfig.getValue(RemoteConfigValue.LETRAS_ACADEMY_VERSIONS, ignoreCache = ignoreCache)
    }

    /**
     * Returns null when BlackFridayData.parse yields no data for the stored value.
     */
    override fun getBlackFridayData(ignoreCache: Boolean) : BlackFridayData? {
        return BlackFridayData.parse(RemoteConfig.getValueOrDefault(RemoteConfigValue.BLACK_FRIDAY_DATA))
    }

    override suspend fun getIsAcademyBottomTabEnabled(ignoreCache: Boolean): Boolean {
        // Kotlin's toBoolean gives true only for "true" in any letter case, so "1", "yes" or an
        // empty value all count as disabled.
        return RemoteConfig.getValue(RemoteConfigValue.LETRAS_ACADEMY_TAB_ENABLED, ignoreCache = ignoreCache).toBoolean()
    }

    override suspend fun getAcademyFrameworkEnabled(ignoreCache: Boolean): AcademyVisibilityState {
        return AcademyVisibilityState.parse(RemoteConfig.getValue(RemoteConfigValue.LETRAS_ACADEMY_FRAMEWORK_ENABLED, ignoreCache = ignoreCache))
    }

    override fun getEnglishMusicWeekData(ignoreCache: Boolean): EnglishMusicWeekData? {
        return EnglishMusicWeekData.parse(RemoteConfig.getValueOrDefault(RemoteConfigValue.ENGLISH_MUSIC_WEEK_DATA))
    }
    override suspend fun getSubscriptionPlanButton(ignoreCache: Boolean): SubscriptionPlanButtonText? {
        return SubscriptionPlanButtonText.parse(RemoteConfig.getValue(RemoteConfigValue.SUBSCRIPTION_PLAN_BUTTON_TRIAL_UNAVAILABLE_TEXT, ignoreCache = ignoreCache))
    }
}

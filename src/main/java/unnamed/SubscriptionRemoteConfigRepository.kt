/*
 * Reads subscription settings from RemoteConfig and parses them into typed models. The academy and
 * premium configs come from suspending reads that can bypass the cache, while the subscription
 * state parses a synchronous read that has a default. getInstance creates one shared instance on
 * first use and reuses it afterwards.
 */
package unnamed

import com.fennenex.player.letras.remoteconfig.RemoteConfigValue

class SubscriptionRemoteConfigRepository: SubscriptionConfigProvider {

    /**
     * ignoreCache is forwarded unchanged; an unreadable value gives the default config.
     */
    override suspend fun getAcademySubscriptionConfig(ignoreCache: Boolean): AcademySubscriptionConfig {
        return AcademySubscriptionConfig.parseOrDefault(
            RemoteConfig.getValue(
                key = RemoteConfigValue.ACADEMY_SUBSCRIPTION_CONFIG,
                ignoreCache = ignoreCache
            )
        )
    }

    override fun getSubscriptionState(): AcademySection? {
        val academySectionJsonString = RemoteConfig.getValueOrDefault(
            key = RemoteConfigValue.ENGLISH_MUSIC_WEEK_DATA
        )

        // A null result from parse is returned to callers unchanged.
        val resultAcademySection = AcademySection.parse(academySectionJsonString)

        return resultAcademySection
    }

    override suspend fun getPremiumSubscriptionConfig(ignoreCache: Boolean): RemoteConfigSnapshot {
        // Unlike the academy config, no default fallback is applied here; the result is whatever
        // RemoteConfigSnapshot.parse yields.
        return RemoteConfigSnapshot.parse(
            RemoteConfig.getValue(
                key = RemoteConfigValue.PREMIUM_SUBSCRIPTION_CONFIG,
                ignoreCache = ignoreCache
            )
        )
    }

    companion object {
        /**
         * Stays null until getInstance first runs; every later call returns this stored object.
         */
        private var instance: SubscriptionRemoteConfigRepository? = null

        // Creates the shared instance on first access.
        fun getInstance(): SubscriptionRemoteConfigRepository {
            return if (instance == null) {
                SubscriptionRemoteConfigRepository().also {
                    instance = it
                }
            } else {
                instance!!
            }
        }
    }
}

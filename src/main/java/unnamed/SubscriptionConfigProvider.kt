/*
 * Contract for fetching the academy and premium subscription configs, which suspend and default
 * ignoreCache to true, plus a synchronous, nullable subscription state.
 */
package unnamed

interface SubscriptionConfigProvider {
     suspend fun getAcademySubscriptionConfig(ignoreCache: Boolean = true): AcademySubscriptionConfig
     fun getSubscriptionState(): AcademySection?
     suspend fun getPremiumSubscriptionConfig(ignoreCache: Boolean = true): RemoteConfigSnapshot
}

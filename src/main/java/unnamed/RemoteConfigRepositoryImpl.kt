/*
 * Answers subscription questions (store SKUs, reference product IDs and free-trial length and
 * unit) for the premium and academy plans from remote config. Each plan's config is fetched from
 * the provider on first use and then cached in a field, so later calls read the same snapshot.
 * Plan types a config cannot serve are reported to the error callback as non-fatal errors, and the
 * call returns null.
 */
package unnamed

import unnamed.AcademySection
import com.talmeto.subscription.domain.models.AcademySubscriptionConfig
import unnamed.ErrorCallback
import com.talmeto.subscription.domain.models.FreeTimeUnit
import com.talmeto.subscription.domain.models.PlanType
import unnamed.RemoteConfigSnapshot
import unnamed.SubscriptionConfigProvider

class RemoteConfigRepositoryImpl(
    private val remoteConfig: SubscriptionConfigProvider,
    private val nonFatalRepository: ErrorCallback
): RemoteConfigRepository {

    /**
     * Null until the first premium lookup stores the provider's result. No shown code clears it,
     * so the cached values stay for the life of this instance.
     */
    private var premiumSubscriptionConfig: RemoteConfigSnapshot? = null
    private var academySubscriptionConfig: AcademySubscriptionConfig? = null

    override suspend fun getPremiumSkuReference(planType: PlanType): String? {
        // The elvis operator calls the provider only while the cache is empty, and also stores the
        // result. The result is null when the config has no reference map or the map has no entry
        // for planType.
        return with(premiumSubscriptionConfig ?: remoteConfig.getPremiumSubscriptionConfig().also { premiumSubscriptionConfig = it }) {
            referenceProductId?.get(planType)
        }
    }

    /**
     * This result is not cached, so each call goes to the provider.
     */
    override fun getUpdates(): AcademySection = remoteConfig.getSubscriptionState()

    override suspend fun getAcademySkuReference(planType: PlanType): String? {
        return with(academySubscriptionConfig ?: remoteConfig.getAcademySubscriptionConfig().also { academySubscriptionConfig = it }) {
            referenceProductId?.get(planType)
        }
    }

    override suspend fun getPremiumFreeTimeUnit(): FreeTimeUnit {
        return with(premiumSubscriptionConfig ?: remoteConfig.getPremiumSubscriptionConfig().also { premiumSubscriptionConfig = it }) {
            // The config holds a raw value, which FreeTimeUnit.fromValue converts to the enum.
            FreeTimeUnit.fromValue(freeTimeUnit)
        }
    }

    override suspend fun getAcademyFreeTimeUnit(): FreeTimeUnit {
        return with(academySubscriptionConfig ?: remoteConfig.getAcademySubscriptionConfig().also { academySubscriptionConfig = it }) {
            FreeTimeUnit.fromValue(freeTimeUnit)
        }
    }

    override suspend fun getAcademySku(planType: PlanType): String? {
        return with(academySubscriptionConfig ?: remoteConfig.getAcademySubscriptionConfig().also { academySubscriptionConfig = it }) {
            when (planType) {
                PlanType.MONTHLY -> monthlySku
                PlanType.YEARLY -> yearlySku
                PlanType.HALF_YEARLY -> halfYearlySku
                // Academy configs have no one-time-fee SKU. The error is reported rather than
                // thrown, so the caller gets null and carries on.
                PlanType.ONE_TIME_FEE -> {
                    nonFatalRepository.onError(
                        UnsupportedPlanTypeException(
                            "Plan type ${planType.name} is not available for Academy Sku."
                        )
                    )
                    null
                }
            }
        }
    }

    override suspend fun getPremiumSku(planType: PlanType): String? {
        return with(premiumSubscriptionConfig ?: remoteConfig.getPremiumSubscriptionConfig().also { premiumSubscriptionConfig = it }) {
            when (planType) {
                PlanType.MONTHLY -> monthlySku
                PlanType.YEARLY -> yearlySku
                PlanType.ONE_TIME_FEE -> oneTimeFeeSku
                // Premium configs have no half-yearly SKU. As with academy one-time fees, the
                // error is reported and null is returned.
                PlanType.HALF_YEARLY -> {
                    nonFatalRepository.onError(
                        UnsupportedPlanTypeException(
                            "Plan type ${planType.name} is not available for Letras Sku."
                        )
                    )
                    null
                }
            }
        }
    }

    override suspend fun getPremiumFreeTimeAmount(): Int {
        return with(premiumSubscriptionConfig ?: remoteConfig.getPremiumSubscriptionConfig().also { premiumSubscriptionConfig = it }) {
            freeTimeAmount
        }
    }

    override suspend fun getAcademyFreeTimeAmount(): Int {
        return with(academySubscriptionConfig ?: remoteConfig.getAcademySubscriptionConfig().also { academySubscriptionConfig = it }) {
            freeTimeAmount
        }
    }

}

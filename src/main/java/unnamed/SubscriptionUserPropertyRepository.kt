package unnamed

import android.content.Context
import com.talmeto.subscription.domain.models.PlanType
import com.talmeto.teachers.subscription.PaymentGateway
import com.fennenex.player.letras.backend.analytics.AnalyticsMgr
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon
import com.fennenex.player.letras.backend.analytics.AnalyticsMgrCommon.SubscriptionType
import com.fennenex.player.letras.backend.premium.products.ProductIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Repository responsible for resolving and reporting the current subscription type.
 *
 * This class centralizes the logic of:
 * - Fetching the user's active subscription plan
 * - Determining whether the subscription was purchased through Google Play
 * - Mapping domain subscription entities to analytics-friendly types
 * - Sending the subscription status to analytics as a user property
 *
 * The final subscription type can be derived either from:
 * - Academy subscription data (paid plans)
 * - Letras Premium purchase status
 */
class SubscriptionUserPropertyRepository(
    private val academySubscriptionRepository: AcademySubscriptionRepository,
    private val scope: CoroutineScope
) {

    fun mapPlanToSubscriptionType(
        activePlan: PlanType,
        isGooglePlay: Boolean
    ): SubscriptionType {

        // ONE_TIME_FEE maps to UNKNOWN on either gateway, so it is never reported as a periodic
        // plan.
        return if (isGooglePlay) {
            when (activePlan) {
                PlanType.MONTHLY -> SubscriptionType.ACADEMY_PREMIUM_MONTHLY
                PlanType.HALF_YEARLY -> SubscriptionType.ACADEMY_PREMIUM_HALF_YEARLY
                PlanType.YEARLY -> SubscriptionType.ACADEMY_PREMIUM_YEARLY
                PlanType.ONE_TIME_FEE -> SubscriptionType.UNKNOWN
            }
        } else {
            when (activePlan) {
                PlanType.MONTHLY -> SubscriptionType.ACADEMY_PREMIUM_ANOTHER_PLATFORM_MONTHLY
                PlanType.HALF_YEARLY -> SubscriptionType.ACADEMY_PREMIUM_ANOTHER_PLATFORM_HALF_YEARLY
                PlanType.YEARLY -> SubscriptionType.ACADEMY_PREMIUM_ANOTHER_PLATFORM_YEARLY
                PlanType.ONE_TIME_FEE -> SubscriptionType.UNKNOWN
            }
        }
    }

    /**
     * Null means the purchase state is unknown. It passes through, so no property is sent.
     */
    fun mapPremiumFlagToType(isLetrasPremium: Boolean?): SubscriptionType? {
        return when (isLetrasPremium) {
            true -> SubscriptionType.LETRAS_PREMIUM
            false -> SubscriptionType.FREE
            null -> null
        }
    }

    suspend fun getUserSubscriptionType(context: Context): SubscriptionType? {
        // All three values are read before branching, so the Premium query runs even when an
        // active plan exists.
        val activePlan = academySubscriptionRepository.activePlanInThisDevice()
        val isGooglePlay = academySubscriptionRepository
            .getPaymentGateway() == PaymentGateway.GOOGLE_PLAY
        val isLetrasPremium = isPremiumPurchased(context)

        // An active plan on this device takes precedence. The Premium flag is used only when there
        // is no plan.
        return if (activePlan != null) {
            val domainPlan = activePlan.toDomainPlanType()
            mapPlanToSubscriptionType(domainPlan, isGooglePlay)
        } else {
            mapPremiumFlagToType(isLetrasPremium)
        }
    }

    fun isPremiumPurchased(context: Context): Boolean? =
        AdUnitProvider.getInstance(context)
            .query(PurchaseKeys.Source.DEFAULT.key, ProductIdentifier.Premium)
            .isPurchased

    /**
     * Resolves the current subscription type and sends it as a user property
     * to the analytics system.
     *
     * The resolved value is sent only if it is successfully computed.
     *
     * The user property is associated with [AnalyticsMgrCommon.UserProperties.SUBSCRIPTION].
     */
    fun setUserPropertyInAnalytics(context: Context) {
        // Returns immediately. The work runs in the injected scope and stops if that scope is
        // cancelled.
        scope.launch {
            getUserSubscriptionType(context)?.let {
                // The enum's string value is stored, not its name.
                AnalyticsMgr.setUserProperty(
                    valueHolder = ValueHolder.StringHolder(value = it.value),
                    key = AnalyticsMgrCommon.UserProperties.SUBSCRIPTION.value
                )
            }
        }
    }
}

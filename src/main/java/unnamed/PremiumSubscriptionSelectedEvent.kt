package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/**
 * Platform is reported by its value, while source is reported by its name.
 */
class PremiumSubscriptionSelectedEvent(
        platform: InAppPurchaseProductPlatform,
        source: InAppPurchaseSource,
    ) : AnalyticsEvent(
    "premium_n_academy_subscription_selected",
        AnalyticsEvents.Platform
    (
            param = platform.value,
        ),
    AnalyticsEvents.Source
    (
            param = source.name,
        ),
    )

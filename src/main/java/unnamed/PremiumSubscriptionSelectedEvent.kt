/*
 * Defines the analytics event premium_n_academy_subscription_selected, which carries two string
 * parameters: platform, taken from platform.value, and source, taken from source.name.
 */
package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

class PremiumSubscriptionSelectedEvent(
        platform: InAppPurchaseProductPlatform,
        source: InAppPurchaseSource,
    ) : AnalyticsEvent(
    "premium_n_academy_subscription_selected",
    AnalyticsEvents("platform", ValueHolder5.StringHolder(platform.value)),
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name)),
    )

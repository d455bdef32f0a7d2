package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/** A plan card tapped on the offer screen: the plan's platform (by value) and where the user came from (by name). */
class PurchaseStartEvent(
    platform: InAppPurchaseProductPlatform,
    source: InAppPurchaseSource,
) : AnalyticsEvent(
    "premium_n_academy_purchase_start",
    AnalyticsEvents("platform", ValueHolder5.StringHolder(platform.value)),
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name)),
)

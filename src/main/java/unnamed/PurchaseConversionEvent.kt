package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseProductPlatform
import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/** A purchase completed from the offer screen: the product's platform and where the user came from. */
class PurchaseConversionEvent(
    platform: InAppPurchaseProductPlatform,
    source: InAppPurchaseSource,
) : AnalyticsEvent(
    "purchase_conversion",
    AnalyticsEvents("platform", ValueHolder5.StringHolder(platform.value)),
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name)),
)

package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/** The Academy subscription screen was opened from [source]. */
class PurchaseSourceEvent(
    source: InAppPurchaseSource,
) : AnalyticsEvent(
    "academy_subscription_screen_viewed",
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name)),
)

package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/** The offer screen opened, with where the user came from. */
class PurchaseScreenViewedEvent(
    source: InAppPurchaseSource,
) : AnalyticsEvent(
    "premium_n_academy_screen_viewed",
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name)),
)

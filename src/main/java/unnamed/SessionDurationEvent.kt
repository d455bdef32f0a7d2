package unnamed

import com.talmeto.teachers.subscription.analytics.param.InAppPurchaseSource

/** How long (milliseconds) the offer screen stayed loading before it closed, with where the user came from. */
class SessionDurationEvent(
    duration: String,
    source: InAppPurchaseSource,
) : AnalyticsEvent(
    "premium_n_academy_session_duration",
    AnalyticsEvents("duration", ValueHolder5.StringHolder(duration)),
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name)),
)

package unnamed

import com.talmeto.teachers.analytics.EventSource

/**
 * The event name is fixed. The only parameter is the source's label.
 */
class RedirectedToLoginEvent(
    source: EventSource
) : AnalyticsEvent(
    name = "redirecionado_para_login",
    params = AnalyticsEvents.Source(source = source.label)
)

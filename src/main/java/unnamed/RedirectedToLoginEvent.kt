/*
 * Analytics event logged with a fixed name and the event source's label as its only parameter.
 */
package unnamed

import com.talmeto.teachers.analytics.EventSource

class RedirectedToLoginEvent(
    source: EventSource
) : AnalyticsEvent(
    eventName = "redirecionado_para_login",
    params = listOf(AnalyticsEvents.Source(source = source.label))
)

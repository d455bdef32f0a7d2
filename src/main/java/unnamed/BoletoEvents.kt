package unnamed

import com.talmeto.teachers.analytics.EventSource

/** The boleto's link was opened. */
class BoletoLinkClickedEvent(source: EventSource) : AnalyticsEvent("boleto_link_clicked", AnalyticsEvents.Label(source.label))

/** The boleto's code was copied. */
class BoletoCodeCopiedEvent(source: EventSource) : AnalyticsEvent("boleto_code_copied", AnalyticsEvents.Label(source.label))

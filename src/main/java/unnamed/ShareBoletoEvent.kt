/*
 * Analytics event named share_boleto, labeled with the source's label.
 */
package unnamed

import com.talmeto.teachers.analytics.EventSource

class ShareBoletoEvent(source: EventSource) : AnalyticsEvent(
	"share_boleto",
	AnalyticsEvents.Label(
		source.label
	)
)

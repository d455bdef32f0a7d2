package unnamed

import com.talmeto.teachers.analytics.EventSource

/** The boleto-hired screen's page view. */
class CourseHiredByBoletoPageView : AnalyticsPage(AnalyticsEvents.Screen("course_hired_by_boleto"))

/** The boleto's code was copied. */
class CopyInvoiceCodeEvent(source: EventSource) : AnalyticsEvent("copy_invoice_code", AnalyticsEvents.Label(source.label))

/** The boleto was opened. */
class OpenInvoiceEvent(source: EventSource) : AnalyticsEvent("open_invoice", AnalyticsEvents.Label(source.label))

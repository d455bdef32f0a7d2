package unnamed

import com.talmeto.academy.analytics.source.UrlSource

/** A payment code copied on the Academy home, with where it was copied from. */
fun boletoCodeCopiedEvent(source: CourseSource): AnalyticsEvent = object : AnalyticsEvent(
    "academy_home_boleto_code_copied",
    AnalyticsEvents.Screen("AcademyHome"),
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name.lowercase()))
) {}

/** A link opened from the Academy home, with which link it was. */
fun urlOpenedEvent(source: UrlSource): AnalyticsEvent = object : AnalyticsEvent(
    "academy_home_url_opened",
    AnalyticsEvents.Screen("AcademyHome"),
    AnalyticsEvents("source", ValueHolder5.StringHolder(source.name.lowercase()))
) {}

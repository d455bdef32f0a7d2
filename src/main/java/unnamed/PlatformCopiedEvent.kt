/*
 * Analytics event for a copied platform, carrying its name and source as parameters.
 */
package unnamed

import com.talmeto.teachers.analytics.EventSource

class PlatformCopiedEvent(platformName: String, source: String) : AnalyticsEvent(
    "plataforma_professor_copiada",
    EventParameter.PlatformName(platformName),
    EventParameter.Source(source)
) {
    /**
     * Uses the EventSource's label as the source string.
     */
    constructor(platformName: String, source: EventSource) : this(
        platformName = platformName,
        source = source.label,
    )
}

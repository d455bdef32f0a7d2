/*
 * Analytics event "onboard_skipped" that sends the onboard's nameString under the "Onboard"
 * parameter.
 */
package unnamed

import com.talmeto.shared.analytics.Onboard

class OnboardSkippedEvent(
    onboard: Onboard
) : AnalyticsEvent(
    eventName = "onboard_skipped",
    param = AnalyticsEvents("Onboard", ValueHolder5.StringHolder(onboard.nameString)),
)

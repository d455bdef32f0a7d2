/*
 * Names the contributed-subtitle feedback screen for analytics page views.
 */
package unnamed

class ContribVideoSubtitleFeedbackPage : AnalyticsPage(AnalyticsEvents.Screen("ContribVideoSubtitleFeedback"))

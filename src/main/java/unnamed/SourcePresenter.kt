package unnamed

/** The audio-source sheet's analytics page. */
class SourcePresenter : AnalyticsPage(AnalyticsEvents.Screen("AudioSource"))

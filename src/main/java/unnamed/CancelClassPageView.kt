package unnamed

/** The cancel-class screen's page view, with the class it cancels. */
class CancelClassPageView(classId: String) :
    AnalyticsPage(AnalyticsEvents.Screen("cancelar_aula"), AnalyticsEvents.Label(classId))

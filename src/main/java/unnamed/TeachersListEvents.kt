package unnamed

import com.talmeto.teachers.analytics.EventSource

/** The teachers list's analytics: its page view and what the user does on its cards and filter. */
class TeachersListPage : AnalyticsPage(AnalyticsEvents.Screen("lista_de_professores"))

private fun source(source: EventSource) = AnalyticsEvents(source.key, ValueHolder5.StringHolder(source.label))

class LanguageFilterEvent(languageCode: String) :
    AnalyticsEvent("teachers_language_filter", AnalyticsEvents("language", ValueHolder5.StringHolder(languageCode)))

/** An intro video starts, by itself while scrolling (autoPlay) or on a tap. */
class VideoCardAction(autoPlay: Boolean, from: EventSource) :
    AnalyticsEvent("teacher_video_play", AnalyticsEvents("auto_play", ValueHolder5.BooleanHolder(autoPlay)), source(from))

class FavoriteAddedEvent(wasLoggedIn: Boolean, from: EventSource) :
    AnalyticsEvent("teacher_favorite_added", AnalyticsEvents("logged_in", ValueHolder5.BooleanHolder(wasLoggedIn)), source(from))

class FavoriteRemovedEvent(from: EventSource) : AnalyticsEvent("teacher_favorite_removed", source(from))

/** A logged-out user taps the favourite: the login asked for it. */
class FavoriteEvent(from: EventSource) : AnalyticsEvent("teacher_favorite_login", source(from))

class ExpandEvent(shownTeachers: Int) :
    AnalyticsEvent("teachers_list_expand", AnalyticsEvents("results", ValueHolder5.IntHolder(shownTeachers)))

class TeacherProfilePage : AnalyticsPage(AnalyticsEvents.Screen("perfil_do_professor"))

class ContractOptionsPageView(teacherId: String) : AnalyticsPage(AnalyticsEvents.Screen("opcoes_de_aula")) {
    val teacherId: String = teacherId
}

class TrialContractOptionsPage(teacherId: String) : AnalyticsPage(AnalyticsEvents.Screen("opcoes_de_aula_teste")) {
    val teacherId: String = teacherId
}

package unnamed

/** After scheduling, the contact screen suggests adding contact platforms (the teacher has none to match). */
class ShowSuggestionsAction : AnalyticsEvent("sugestao_contato_exibida")

/** After scheduling, the contact screen shows the platform fields instead of the suggestions. */
class HideSuggestionsAction : AnalyticsEvent("sugestao_contato_oculta")

package unnamed

/**
 * A tap on the clip's repeat button.
 */
abstract class RepeatModeButtonClickEvent(vararg params: AnalyticsEvents) : AnalyticsEvent("dictionary_repeat_mode_click", *params)

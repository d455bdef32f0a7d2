package unnamed

/**
 * One parameter of an analytics event: its name and its typed value.
 */
open class AnalyticsEvents(val name: String, val holder: ValueHolder5) {

    /**
     * The name of the screen or page an event belongs to.
     */
    class Screen(screenName: String) : AnalyticsEvents("screen_name", ValueHolder5.StringHolder(screenName))

    /** The name of the event that happened (a screen's feature or action). */
    class NamedEvent(eventName: String) : AnalyticsEvents("event_name", ValueHolder5.StringHolder(eventName))

    /** The button that was clicked. */
    class ButtonClick(buttonName: String) : AnalyticsEvents("button_name", ValueHolder5.StringHolder(buttonName))

    /** Any other action, by name. */
    class Generic(action: String) : AnalyticsEvents("action", ValueHolder5.StringHolder(action))
    /** The label of an event, e.g. the screen an action was taken on. */
    class Label(label: String) : AnalyticsEvents("label", ValueHolder5.StringHolder(label))

    /** Where the user came from (an [com.talmeto.teachers.analytics.EventSource]'s label). */
    class Source(source: String) : AnalyticsEvents("source", ValueHolder5.StringHolder(source))

    /** Whether a trial class was scheduled. */
    class Params(isSucessful: Boolean) : AnalyticsEvents("sucesso", ValueHolder5.BooleanHolder(isSucessful))

    /** Whether a class was rescheduled. */
    class ClassRescheduled(isSuccessful: Boolean) : AnalyticsEvents("sucesso", ValueHolder5.BooleanHolder(isSuccessful))
}

package unnamed

/**
 * One parameter of an analytics event: its name and its typed value.
 */
open class AnalyticsEvents(val name: String, val holder: ValueHolder5) {

    /**
     * The name of the screen or page an event belongs to.
     */
    class Screen(screenName: String) : AnalyticsEvents("screen_name", ValueHolder5.StringHolder(screenName))

    /** The label of an event, e.g. the screen an action was taken on. */
    class Label(label: String) : AnalyticsEvents("label", ValueHolder5.StringHolder(label))
}

/*
 * Builds typed analytics parameters: each nested class either fixes its key or takes one, and
 * wraps its text value in a ValueHolder5.StringHolder through the AnalyticsEvents constructor.
 * EventName differs from the rest, since it returns a Screen for the given name.
 */
package unnamed

/**
 * The parameters of the app's events: the teacher area's page and contract, the Academy lessons' ids, types and actions.
 */
object AnalyticsParam {
    fun EventName(eventName: String) = AnalyticsEvents.Screen(eventName)

    class ContractId(contractId: String) : AnalyticsEvents("contract_id", ValueHolder5.StringHolder(contractId))

    /**
     * Open so that the contract-type, teacher-name and language variants below can share its
     * key-plus-value construction. They add no behaviour of their own.
     */
    open class Property(propertyDescription: String, value: String) :
        AnalyticsEvents(propertyDescription, ValueHolder5.StringHolder(value))

    class ContractTypeProperty(propertyDescription: String, value: String) : Property(propertyDescription, value)

    class TeacherNameProperty(propertyDescription: String, value: String) : Property(propertyDescription, value)

    class LanguageProperty(propertyDescription: String, value: String) : Property(propertyDescription, value)

    class LessonId(lessonId: String) : AnalyticsEvents("lesson_id", ValueHolder5.StringHolder(lessonId))

    class Type(type: String) : AnalyticsEvents("type", ValueHolder5.StringHolder(type))

    class Action(action: String) : AnalyticsEvents("action", ValueHolder5.StringHolder(action))

    class IdParam(name: String, id: String) : AnalyticsEvents(name, ValueHolder5.StringHolder(id))

    class NameParam(name: String, value: String) : AnalyticsEvents(name, ValueHolder5.StringHolder(value))

    class UrlParam(name: String, url: String) : AnalyticsEvents(name, ValueHolder5.StringHolder(url))
}

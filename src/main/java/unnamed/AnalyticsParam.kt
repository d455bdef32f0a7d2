package unnamed

/**
 * The parameters of the teacher area's page views: the page's name and the contract it shows.
 */
object AnalyticsParam {
    fun EventName(eventName: String) = AnalyticsEvents.Screen(eventName)

    class ContractId(contractId: String) : AnalyticsEvents("contract_id", ValueHolder5.StringHolder(contractId))

    open class Property(propertyDescription: String, value: String) :
        AnalyticsEvents(propertyDescription, ValueHolder5.StringHolder(value))

    class ContractTypeProperty(propertyDescription: String, value: String) : Property(propertyDescription, value)

    class TeacherNameProperty(propertyDescription: String, value: String) : Property(propertyDescription, value)

    class LanguageProperty(propertyDescription: String, value: String) : Property(propertyDescription, value)
}

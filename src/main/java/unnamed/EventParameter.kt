package unnamed

/** The parameters of the teachers' analytics events. */
object EventParameter {
    class PlatformName(platformName: String) : AnalyticsEvents("platform_name", ValueHolder5.StringHolder(platformName))

    class Source(source: String) : AnalyticsEvents("source", ValueHolder5.StringHolder(source))
}

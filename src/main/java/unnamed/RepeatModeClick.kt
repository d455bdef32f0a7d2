package unnamed

/**
 * The repeat mode that the tap turned on or off.
 */
class RepeatModeClick(enabled: Boolean) : RepeatModeButtonClickEvent(
    AnalyticsEvents("enabled", ValueHolder5.BooleanHolder(enabled))
)

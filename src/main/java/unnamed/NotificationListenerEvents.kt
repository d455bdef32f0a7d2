package unnamed

/**
 * Analytics events of the notification listener access request.
 */
object NotificationListenerEvents {

    class Event : AnalyticsEvent("notification_listener_access_requested", emptyList())
}

package unnamed

/** The notification-listener permission that lets the app follow other players. */
sealed class NotificationListenerEvent(eventName: String) : AnalyticsEvent(eventName) {
    class PermissionGranted : NotificationListenerEvent("notification_listener_permission_granted")
}

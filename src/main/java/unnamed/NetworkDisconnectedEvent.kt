package unnamed

/** Sent when the main screen opens without a network connection. */
class NetworkDisconnectedEvent : AnalyticsEvent("network_disconnected")

package unnamed

/** The push notification's data: the same thing as PushNotification. */
typealias NotificationData = PushNotification

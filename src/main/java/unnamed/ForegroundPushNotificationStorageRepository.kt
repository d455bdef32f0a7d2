package unnamed

/**
 * The push notification shown as the in-app banner, kept for the whole process so that every
 * screen opened after it shows the same banner until it is dismissed or opened.
 */
class ForegroundPushNotificationStorageRepository {
    fun save(pushNotification: PushNotification) {
        stored = pushNotification
    }

    fun load(): PushNotification? = stored

    fun clear() {
        stored = null
    }

    private companion object {
        @Volatile
        var stored: PushNotification? = null
    }
}

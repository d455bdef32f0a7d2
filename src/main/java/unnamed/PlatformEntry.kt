package unnamed

/** A user's or a teacher's account on one platform: the identifier and the platform. */
data class PlatformEntry(val value: String, val platform: CommunicationPlatform)

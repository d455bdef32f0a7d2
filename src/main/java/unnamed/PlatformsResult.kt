package unnamed

/** The platforms that the user gave for contact and for classes. */
data class PlatformsResult(val contactPlatforms: List<PlatformEntry>, val classPlatforms: List<PlatformEntry>)

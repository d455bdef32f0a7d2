package unnamed

/** A teacher as the Academy home shows it. */
data class TeacherItem(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val contactPlatforms: List<PlatformEntry>,
    val classPlatforms: List<PlatformEntry>,
    val schedulingLimitTime: TimePeriod
)

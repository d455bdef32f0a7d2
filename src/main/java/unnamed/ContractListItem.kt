package unnamed

/** One of the user's teacher contracts on the Academy home. */
data class ContractListItem(
    val id: String,
    val teacherItem: TeacherItem,
    val languageCode: String,
    val classDurationItem: ClassDurationItem,
    val isTrial: Boolean
)

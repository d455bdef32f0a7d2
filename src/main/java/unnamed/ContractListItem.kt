package unnamed

/** One of the user's teacher contracts on the Academy home: the teacher it is with. */
data class ContractListItem(val teacherItem: TeacherItem)

package unnamed

/** The teacher a course lesson shows. */
data class TeacherModel2(val name: String, val title: String, val description: String, val imageUrl: String)

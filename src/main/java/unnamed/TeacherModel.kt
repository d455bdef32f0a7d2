/*
 * An immutable set of four strings describing a teacher; equality compares all of them.
 */
package unnamed

data class TeacherModel(
    val language: String,
    val name: String,
    val description: String,
    val avatarUrl: String
)

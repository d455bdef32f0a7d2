/*
 * Immutable teacher data: name, description, language, avatar URL and status flag.
 */
package unnamed

data class TeacherModel3(
    val name: String,
    val description: String,
    val language: String,
    val avatarUrl: String,
    val status: Boolean
)

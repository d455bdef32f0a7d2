/*
 * Immutable record that pairs a code and a name with a level string.
 */
package unnamed

data class ProficiencyModel(
    val code: String,
    val level: String,
    val name: String
)

/*
 * Holds a plan's id and name as an immutable value type.
 */
package unnamed

data class Plan(
    val id: String,
    val name: String
)

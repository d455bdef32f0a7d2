/*
 * Holds a work spec id and its prerequisite id; equality is by reference.
 */
package unnamed

class WorkSpecDependency(
    val workSpecId: String,
    val prerequisiteId: String
)

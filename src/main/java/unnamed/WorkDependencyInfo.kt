/*
 * Read-only pairing of a work spec id with its prerequisite id.
 */
package unnamed

interface WorkDependencyInfo {
    val workSpecId: String
    val prerequisiteId: String
}

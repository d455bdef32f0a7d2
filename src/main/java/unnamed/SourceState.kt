/*
 * States of a course source, where only Ready carries data, the CourseSource; the others are
 * singleton markers.
 */
package unnamed

sealed class SourceState {
    object Idle : SourceState()
    object Pending : SourceState()
    class Ready(val source: CourseSource) : SourceState()
    object Dismissed : SourceState()
    object Cancelled : SourceState()
}

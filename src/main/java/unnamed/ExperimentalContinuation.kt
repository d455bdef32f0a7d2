/*
 * Holds the class identifier for the experimental coroutines Continuation type.
 */
package unnamed

internal val CONTINUATION_CLASS_ID: ud3 = ud3("kotlin.coroutines.experimental.Continuation")

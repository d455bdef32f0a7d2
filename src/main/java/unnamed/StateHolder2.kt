/*
 * Wraps one read-only state reference of type jz4.
 */
package unnamed

class StateHolder2(
    val state: jz4
)

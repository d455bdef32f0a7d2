/*
 * RuntimeException subtype that passes both its message and its cause to the superclass.
 */
package unnamed

class ChainedRuntimeException(
    message: String?, cause: Throwable?
) : RuntimeException(message, cause)

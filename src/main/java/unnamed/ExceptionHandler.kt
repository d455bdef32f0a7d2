/*
 * Declares one method that takes a Throwable and returns a Boolean.
 */
package unnamed

internal interface ExceptionHandler : iq4 {
    fun handle(exception: Throwable): Boolean
}

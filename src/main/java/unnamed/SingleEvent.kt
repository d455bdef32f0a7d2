/*
 * Hands out its content once; every later getContentIfNotHandled call returns null.
 */
package unnamed

open class SingleEvent<out T>(private val content: T) {
    var hasBeenHandled: Boolean = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}

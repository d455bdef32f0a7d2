/*
 * Declares focus state as both a method and a property for implementers.
 */
package unnamed

interface Focusable {
    fun isFocused(): Boolean
    val hasFocus: Boolean
}

/*
 * ClassCastException subtype that passes an optional message straight to its parent.
 */
package unnamed

public open class ClassCastFailure(message: String?) : ClassCastException(message)

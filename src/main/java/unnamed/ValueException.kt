/*
 * Throwable that carries an optional value, null by default, and no message.
 */
package unnamed

class ValueException(val value: Any? = null) : Throwable()

/*
 * A null test as an extension, the counterpart of isNull.
 */
package unnamed

fun Any?.isNotNull(): Boolean = this != null

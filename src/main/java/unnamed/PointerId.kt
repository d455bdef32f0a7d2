/*
 * Value class giving a Long id its own distinct type.
 */
package unnamed

@JvmInline
internal value class PointerId(val value: Long)

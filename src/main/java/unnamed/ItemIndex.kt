/*
 * Wraps an Int index in an inline value class, so the compiler keeps it distinct from a plain Int.
 */
package unnamed

@JvmInline
value class ItemIndex(val value: Int)

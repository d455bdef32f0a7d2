/*
 * Inline value class wrapping one packed Int, compared by that Int.
 */
package unnamed

@JvmInline
value class PointerKeyboardModifiers(val packedValue: Int)

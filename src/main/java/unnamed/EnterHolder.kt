/*
 * Holds a Placeholder named enter as a ValueHolder.
 */
package unnamed

class EnterHolder(
    val enter: Placeholder,
) : ValueHolder

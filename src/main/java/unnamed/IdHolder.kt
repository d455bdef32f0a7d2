/*
 * Immutable wrapper that carries a single ItemId value and nothing more.
 */
package unnamed

class IdHolder(
    val id: ItemId
)

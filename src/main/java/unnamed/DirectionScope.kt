/*
 * Declares running a block for a Direction and returning whatever the block returns.
 */
package unnamed

interface DirectionScope {
    interface DirectionValidity {
        val isActive: Boolean
    }

    fun <T> withDirection(direction: Direction, block: (DirectionValidity) -> T): T
}

/*
 * Mutable running total that add() shifts by any signed delta.
 */
package unnamed

data class DeltaCounter(var count: Int = 0) {
    fun add(delta: Int) {
        count += delta
    }
}

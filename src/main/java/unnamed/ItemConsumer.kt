/*
 * Callback contract that receives one item of type T per call.
 */
package unnamed

interface ItemConsumer<T> {
    fun accept(item: T)
}

/*
 * Wraps an ItemReference to mark it as removed, and prints as Removed[ref].
 */
package unnamed

class RemovedItem(val ref: ItemReference) {
    override fun toString(): String = "Removed[" + ref.toString() + "]"
}

/*
 * Implements a persistent set that keeps insertion order. It uses a persistent hash map from each
 * element to a node holding links to its previous and next elements, and it records the first and
 * last elements, with Sentinel.EMPTY in the empty set. add and remove never change the receiver:
 * they return this when nothing changes, or else a new set built on the updated map.
 */
package unnamed

class PersistentOrderedSet<E>(val firstElement: Any?, val lastElement: Any?, val hashMap: PersistentHashMap<E, OrderedSetNode>) : AbstractPersistentSet<E>(), ElementCollection<E> {
    override val size: Int
        get() = hashMap.size

    override fun add(element: E): ElementCollection<E> {
        // Re-adding an existing element keeps its original position and returns the same instance.
        if (hashMap.containsKey(element)) return this

        if (isEmpty()) {
            return PersistentOrderedSet(element, element, hashMap.put(element, OrderedSetNode()))
        }

        val lastElement = lastElement
        // Links the old last element forward to the new one, then stores the new element with a
        // back link. For example, adding c to [a, b] gives b.next = c, c.prev = b, and c becomes
        // last.
        val hashMap =
                hashMap.put(lastElement as E, hashMap[lastElement as E]!!.withNext(element))
                        .put(element, OrderedSetNode(lastElement))

        return PersistentOrderedSet(firstElement, element, hashMap)
    }

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return OrderedSetIterator(firstElement, hashMap)
    }

    override fun remove(element: E): ElementCollection<E> {
        val node = hashMap[element]

        if (node == null) {
            return this
        }

        val hashMap: PersistentHashMap<E, OrderedSetNode> = hashMap.remove(element)

        var replacementHashMapWithNext = hashMap

        // Bridges the gap around the removed node. Removing b from [a, b, c] sets a.next to c
        // here, and c.prev to a in the next step.
        if (node.hasPrev()) {
            replacementHashMapWithNext = hashMap.put(
                    node.prev() as E,
                    hashMap[node.prev() as E]!!.withNext(node.next()))
        }

        var replacementHashMapWithPrev = replacementHashMapWithNext

        if (node.hasNext()) {
            replacementHashMapWithPrev = replacementHashMapWithPrev.put(
                    node.next() as E,
                    replacementHashMapWithPrev[node.next() as E]!!.withPrev(node.prev()))
        }

        // The first or last reference moves only when the removed element sat at that end.
        val firstElement = if (!node.hasPrev()) node.next() else firstElement
        val lastElement = if (!node.hasNext()) node.prev() else lastElement

        return PersistentOrderedSet(firstElement, lastElement, replacementHashMapWithPrev)
    }

    companion object {
        /**
         * One shared empty instance serves every element type through the unchecked cast in
         * empty().
         */
        val EMPTY: PersistentOrderedSet<Any?> = PersistentOrderedSet(Sentinel.EMPTY, Sentinel.EMPTY, PersistentHashMap.emptyOf())

        fun <E> empty(): ElementCollection<E> {
            return EMPTY as ElementCollection<E>
        }
    }
}

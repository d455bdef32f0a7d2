package unnamed

/**
 * Returns a set which contains all the elements of the given set that are not also in the given [elements].
 */
public fun <T> Set<T>.minusElements(elements: Iterable<T>): Set<T> {
    val other = elements.convertToListIfNotCollection()
    // With nothing to remove, still returns toSet() of the receiver rather than the receiver
    // itself.
    if (other.isEmpty())
        return toSet()

    // A Set argument allows direct membership checks. Other collections go through removeAll on a
    // copy. Both keep the receiver's order.
    return when (other) {
        is Set -> filterNotTo(LinkedHashSet<T>()) { it in other }
        else -> LinkedHashSet<T>(this).apply<MutableSet<T>> { this.removeAll(other) }
    }
}

/**
 * Returns a set which contains all the elements of the given set that are not equal to the given [element].
 */
public fun <T> Set<T>.minusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // Only the first equal element is dropped, and the result keeps the receiver's order.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Returns a set containing all the elements of the original set and then the given [element]
 * if the original set does not already contain it.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public fun <T> Set<T>.plusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

/**
 * Returns a set containing all the elements of the original set and then all the elements of the given [elements]
 * collection that aren't already in this set.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public fun <T> Set<T>.plusElements(elements: Iterable<T>): Set<T> {
    // If the elements' size is unknown, capacity assumes twice the receiver's size. A 4-element
    // set plus a 3-element list sizes for 7.
    val result = LinkedHashSet<T>(mapCapacity(elements.collectionSizeOrNull()?.let { this.size + it } ?: this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

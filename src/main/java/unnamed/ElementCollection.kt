package unnamed

/**
 * Adding and removing return a collection instead of changing this read-only one.
 */
interface ElementCollection<E> : ReadOnlyElementSet<E>, ElementContainer
{
    /** Returns a collection that also contains [element]. */
    fun addElement(element: E): ElementCollection<E>

    /** Returns a collection without [element]. */
    fun removeElement(element: E): ElementCollection<E>
}

/*
 * A list whose editing operations each return a BuildableList rather than mutating in place.
 */
package unnamed

interface BuildableList<E> : ImmutableList<E>, ListMarker {

    fun insert(index: Int, element: E): BuildableList<E>
    
    fun append(element: E): BuildableList<E>
    
    fun appendAll(elements: Collection<E>): BuildableList<E>

    fun removeAt(index: Int): BuildableList<E> 
    
    fun filterWhere(predicate: Function1<E, Boolean>): BuildableList<E>

    fun removeItem(element: E): BuildableList<E>

    fun removeAllItems(elements: Collection<E>): BuildableList<E>

    fun replace(index: Int, element: E): BuildableList<E>
    
    /**
     * Mutable builder: edit it with MutableList operations, then call build to get a BuildableList
     * back.
     */
    interface Builder<E> : MutableList<E>, MutableCollection<E>, ContentMarker, CollectionMarker {
        fun build(): BuildableList<E>
    }

    fun builder(): BuildableList.Builder<E>

}

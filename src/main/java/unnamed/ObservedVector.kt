/*
 * Wraps a BackingVector so that clearing, setting and removing items each call onVectorMutated
 * after the change, while reads do not notify.
 */
package unnamed

class ObservedVector<T>(
    val vector: BackingVector<T>,
    private val onVectorMutated: () -> Unit
) {

    fun size(): Int = vector.size()
    fun items(): List<T> = vector.asList()
    fun clearItems() {
        vector.clear()
        onVectorMutated()
    }

    fun getItem(index: Int): T = vector.content[index]

    fun setAt(index: Int, element: T) {
        vector.add(index, element)
        onVectorMutated()
    }

    fun removeAt(index: Int): T {
        // The callback runs only after removeAt returns, so a failed removal sends no
        // notification.
        val value = vector.removeAt(index)
        onVectorMutated()
        return value
    }
}

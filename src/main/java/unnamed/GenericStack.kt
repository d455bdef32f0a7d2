/*
 * Last-in-first-out stack over a list; pop throws when it is empty.
 */
package unnamed

class GenericStack<E> {
    private val items = mutableListOf<E>()

    fun isEmpty(): Boolean = items.isEmpty()

    fun push(item: E) {
        items.add(item)
    }

    fun pop(): E = if (isEmpty()) throw IllegalStateException("Stack is empty.") else items.removeAt(items.size - 1)
}

/*
 * Defines a keyed context interface whose elements can be looked up by key, folded over, removed
 * by key and merged with plus, where an incoming element replaces any held element with the same
 * key.
 */
package unnamed

interface CoroutineContext
{
  fun <R> fold(initial: R, operation: (R, Element) -> R): R

  operator fun plus(context: CoroutineContext): CoroutineContext
  {
    if (context === EmptyContext) return this
    return context.fold(this) { acc, element ->
      val removed = acc.minusKey(element.key)
      if (removed === EmptyContext) element
      else {
        CombinedContext(removed, element)
      }
    }
  }

  fun minusKey(key: Key<*>): CoroutineContext

  interface Element : CoroutineContext
  {
    val key: Key<*>

    operator fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

    override fun minusKey(key: Key<*>): CoroutineContext = if (this.key == key) EmptyContext else this
  }

  interface Key<E : Element>

  companion object
  {
    @JvmField
    val EMPTY: CoroutineContext = EmptyContext
  }
}

/*
 * Links adapter builders through next. adaptChain adapts the same field adapter at every link and
 * chains each result with the rest, recursively, in link order.
 */
package unnamed

abstract class RecordAdapterChain<T : RecordAdapter> {
  var next: RecordAdapterChain<out RecordAdapter>? = null

  fun adaptChain(recordFieldAdapter: RecordFieldAdapter): RecordAdapter {
    val nextAdapter = next
    return if (nextAdapter != null) {
      adapt(recordFieldAdapter).chainWith(nextAdapter.adaptChain(recordFieldAdapter))
    } else {
      adapt(recordFieldAdapter)
    }
  }

  protected abstract fun adapt(recordFieldAdapter: RecordFieldAdapter): T
}

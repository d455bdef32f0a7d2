/*
 * Exposes ClassItem.parse as a function object from ResponseReader to ClassItem.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.ClassItem

object ClassItemReader : (ResponseReader) -> ClassItem {
  override fun invoke(reader: ResponseReader) : ClassItem = ClassItem.parse(reader)
}

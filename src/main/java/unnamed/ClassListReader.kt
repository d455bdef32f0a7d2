/*
 * Reads one list item as a ClassItem by handing ClassItemReader to the item reader.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.ClassItem

object ClassListReader : (ListItemReader) -> ClassItem {
  override fun invoke(reader: ListItemReader) : ClassItem = reader.readItem(ClassItemReader)
}

/*
 * Writes each ClassItem through its own marshaller as one list item, in list order; a null list
 * writes no items.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.ClassItem

object ClassListWriter : (List<ClassItem>?, ListItemWriter) -> Unit {
  override fun invoke(list: List<ClassItem>?, listItemWriter: ListItemWriter) {
    if (list != null) {
      list.forEach { listItemWriter.writeItem(it.marshaller()) }
    }
  }
}

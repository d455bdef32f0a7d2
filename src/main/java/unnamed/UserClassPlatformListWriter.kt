/*
 * Writes each element's marshaller as one list item, passing null for null elements, so positions
 * are kept; a null list writes no items.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserClassPlatform

object UserClassPlatformListWriter : (List<UserClassPlatform?>?, ListItemWriter) -> Unit {
  override fun invoke(list: List<UserClassPlatform?>?, listItemWriter: ListItemWriter) {
    if (list != null) {
      list.forEach { listItemWriter.writeItem(it?.marshaller()) }
    }
  }
}

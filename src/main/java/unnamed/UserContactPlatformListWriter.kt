/*
 * Writes each element's marshaller as one list item, passing null for null elements, so positions
 * are kept; a null list writes no items.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserContactPlatform

object UserContactPlatformListWriter : (List<UserContactPlatform?>?, ListItemWriter) -> Unit {
  override fun invoke(list: List<UserContactPlatform?>?, listItemWriter: ListItemWriter) {
    if (list != null) {
      list.forEach { listItemWriter.writeItem(it?.marshaller()) }
    }
  }
}

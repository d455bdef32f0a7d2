/*
 * Reads one list item as a UserClassPlatform by passing UserClassPlatformReader to the item
 * reader.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserClassPlatform

object UserClassPlatformListReader : (ListItemReader) -> UserClassPlatform {
  override fun invoke(reader: ListItemReader) : UserClassPlatform = reader.readItem(UserClassPlatformReader)
}

/*
 * Reads one list item as a UserContactPlatform by passing UserContactPlatformReader to the item
 * reader.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserContactPlatform

object UserContactPlatformListReader : (ListItemReader) -> UserContactPlatform {
  override fun invoke(reader: ListItemReader) : UserContactPlatform = reader.readItem(UserContactPlatformReader)
}

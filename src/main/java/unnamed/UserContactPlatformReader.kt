/*
 * Exposes UserContactPlatform.parse as a function object that turns a ResponseReader into a
 * UserContactPlatform.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserContactPlatform

object UserContactPlatformReader : (ResponseReader) -> UserContactPlatform {
  override fun invoke(reader: ResponseReader) : UserContactPlatform = UserContactPlatform.parse(reader)
}

/*
 * Exposes UserClassPlatform.parse as a function object from ResponseReader to UserClassPlatform.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserClassPlatform

object UserClassPlatformReader : (ResponseReader) -> UserClassPlatform {
  override fun invoke(reader: ResponseReader) : UserClassPlatform = UserClassPlatform.parse(reader)
}

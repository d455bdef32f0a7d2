/*
 * Exposes UserWithPlatforms.parse as a function object from ResponseReader to UserWithPlatforms.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.UserWithPlatforms

object UserWithPlatformsReader : (ResponseReader) -> UserWithPlatforms {
  override fun invoke(reader: ResponseReader) : UserWithPlatforms = UserWithPlatforms.parse(reader)
}

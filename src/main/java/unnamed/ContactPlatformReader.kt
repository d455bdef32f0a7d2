/*
 * Exposes ContactPlatform.parse as a function object from ResponseReader to ContactPlatform.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.ContactPlatform

object ContactPlatformReader : (ResponseReader) -> ContactPlatform {
  override fun invoke(reader: ResponseReader) : ContactPlatform = ContactPlatform.parse(reader)
}

/*
 * Exposes ClassPlatform.parse as a function object from ResponseReader to ClassPlatform.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.ClassPlatform

object ClassPlatformReader : (ResponseReader) -> ClassPlatform {
  override fun invoke(reader: ResponseReader) : ClassPlatform = ClassPlatform.parse(reader)
}

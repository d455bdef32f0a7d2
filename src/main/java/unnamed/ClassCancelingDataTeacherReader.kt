/*
 * Exposes Teacher2.parse as a function object from ResponseReader to Teacher2.
 */
package unnamed

import unnamed.ClassCancelingDataQuery.Teacher2

object TeacherReader : (ResponseReader) -> Teacher2 {
  override fun invoke(reader: ResponseReader) : Teacher2 = Teacher2.parse(reader)
}

/*
 * Function wrapper that hands a response reader to AvailableSchedules.PARSER and returns its
 * result.
 */
package unnamed

object AvailableSchedulesReader : Function1<ResponseReader, TeacherProfileQuery.AvailableSchedules> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.AvailableSchedules =
      TeacherProfileQuery.AvailableSchedules.PARSER.parse(reader)
}

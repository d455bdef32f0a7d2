/*
 * Function wrapper that parses a response into Available through Available.PARSER.
 */
package unnamed

object AvailableReader : Function1<ResponseReader, TeacherProfileQuery.Available> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.Available =
      TeacherProfileQuery.Available.PARSER.parse(reader)
}

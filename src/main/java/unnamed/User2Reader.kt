/*
 * Function wrapper that parses a response into User2 through User2.PARSER.
 */
package unnamed

object User2Reader : Function1<ResponseReader, TeacherProfileQuery.User2> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.User2 =
      TeacherProfileQuery.User2.PARSER.parse(reader)
}

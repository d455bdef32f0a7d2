/*
 * Function wrapper that hands a response reader to TeacherWithUser.PARSER and returns its result.
 */
package unnamed

object TeacherWithUserReader : Function1<ResponseReader, TeacherProfileQuery.TeacherWithUser> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.TeacherWithUser =
      TeacherProfileQuery.TeacherWithUser.PARSER.parse(reader)
}

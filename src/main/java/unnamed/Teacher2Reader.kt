/*
 * Function wrapper that parses a response into Teacher2 through Teacher2.PARSER.
 */
package unnamed

object Teacher2Reader : Function1<ResponseReader, TeacherProfileQuery.Teacher2> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.Teacher2 =
      TeacherProfileQuery.Teacher2.PARSER.parse(reader)
}

/*
 * Function wrapper that parses a response into Genre2 through Genre2.PARSER.
 */
package unnamed

object Genre2Reader : Function1<ResponseReader, TeacherProfileQuery.Genre2> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.Genre2 =
      TeacherProfileQuery.Genre2.PARSER.parse(reader)
}

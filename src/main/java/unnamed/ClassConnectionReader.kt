/*
 * Function wrapper that hands a response reader to ClassConnection.PARSER and returns its result.
 */
package unnamed

object ClassConnectionReader : Function1<ResponseReader, TeacherProfileQuery.ClassConnection> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.ClassConnection =
      TeacherProfileQuery.ClassConnection.PARSER.parse(reader)
}

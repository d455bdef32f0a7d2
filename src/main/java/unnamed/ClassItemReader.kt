/*
 * Function wrapper that parses a response into ClassItem through ClassItem.PARSER.
 */
package unnamed

object ClassItemReader : Function1<ResponseReader, TeacherProfileQuery.ClassItem> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.ClassItem =
      TeacherProfileQuery.ClassItem.PARSER.parse(reader)
}

/*
 * Function wrapper that parses a response into TeacherBasicData through its PARSER.
 */
package unnamed

object TeacherBasicDataReader : Function1<ResponseReader, TeacherBasicData> {
  override fun invoke(reader: ResponseReader): TeacherBasicData = TeacherBasicData.PARSER.parse(reader)
}

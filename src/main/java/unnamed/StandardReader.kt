/*
 * Function wrapper that parses a response into Standard through Standard.PARSER.
 */
package unnamed

object StandardReader : Function1<ResponseReader, TeacherProfileQuery.Standard> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.Standard =
      TeacherProfileQuery.Standard.PARSER.parse(reader)
}

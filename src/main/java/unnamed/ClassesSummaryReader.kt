/*
 * Function wrapper that hands a response reader to ClassesSummary.PARSER and returns its result.
 */
package unnamed

object ClassesSummaryReader : Function1<ResponseReader, TeacherProfileQuery.ClassesSummary> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.ClassesSummary =
      TeacherProfileQuery.ClassesSummary.PARSER.parse(reader)
}

/*
 * Function wrapper that hands a response reader to TeacherLanguageSummary.PARSER and returns the
 * parsed object.
 */
package unnamed

object TeacherLanguageSummaryReader : Function1<ResponseReader, TeacherProfileQuery.TeacherLanguageSummary> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.TeacherLanguageSummary =
      TeacherProfileQuery.TeacherLanguageSummary.PARSER.parse(reader)
}

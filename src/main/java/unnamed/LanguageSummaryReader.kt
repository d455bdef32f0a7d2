/*
 * Function wrapper that hands a response reader to LanguageSummary.PARSER and returns its result.
 */
package unnamed

object LanguageSummaryReader : Function1<ResponseReader, TeacherProfileQuery.LanguageSummary> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.LanguageSummary =
      TeacherProfileQuery.LanguageSummary.PARSER.parse(reader)
}

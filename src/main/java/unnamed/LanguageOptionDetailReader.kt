/*
 * Function wrapper that hands a response reader to LanguageOptionDetail.PARSER and returns the
 * parsed object.
 */
package unnamed

object LanguageOptionDetailReader : Function1<ResponseReader, TeacherProfileQuery.LanguageOptionDetail> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.LanguageOptionDetail =
      TeacherProfileQuery.LanguageOptionDetail.PARSER.parse(reader)
}

/*
 * Function wrapper that hands a response reader to LanguageOption.PARSER and returns its result.
 */
package unnamed

object LanguageOptionReader : Function1<ResponseReader, TeacherProfileQuery.LanguageOption> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.LanguageOption =
      TeacherProfileQuery.LanguageOption.PARSER.parse(reader)
}

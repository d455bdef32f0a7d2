/*
 * Function wrapper that hands a response reader to TeacherLanguageName.PARSER and returns the
 * parsed object.
 */
package unnamed

object TeacherLanguageNameReader : Function1<ResponseReader, TeacherProfileQuery.TeacherLanguageName> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.TeacherLanguageName =
      TeacherProfileQuery.TeacherLanguageName.PARSER.parse(reader)
}

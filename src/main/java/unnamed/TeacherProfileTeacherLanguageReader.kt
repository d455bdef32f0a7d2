/*
 * Declares TeacherLanguageReader, a function wrapper that parses a response into TeacherLanguage
 * through its PARSER.
 */
package unnamed

object TeacherLanguageReader : Function1<ResponseReader, TeacherProfileQuery.TeacherLanguage> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.TeacherLanguage =
      TeacherProfileQuery.TeacherLanguage.PARSER.parse(reader)
}

/*
 * Function wrapper that parses a response into LanguageName through LanguageName.PARSER.
 */
package unnamed

object LanguageNameReader : Function1<ResponseReader, TeacherProfileQuery.LanguageName> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.LanguageName =
      TeacherProfileQuery.LanguageName.PARSER.parse(reader)
}

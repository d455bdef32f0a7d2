/*
 * Reads one list element as a nested object and hands it to LanguageOptionReader to build a
 * LanguageOption.
 */
package unnamed

object LanguageOptionListElementReader : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.LanguageOption> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.LanguageOption =
      reader.readObject(LanguageOptionReader)
}

/*
 * Reads one list element as a nested object and hands it to TeacherLanguageReader to build a
 * TeacherLanguage.
 */
package unnamed

object TeacherLanguageListElementReader
    : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.TeacherLanguage> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.TeacherLanguage =
      reader.readObject(TeacherLanguageReader)
}

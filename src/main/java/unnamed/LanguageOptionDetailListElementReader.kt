/*
 * Reads one list element as a nested object and hands it to LanguageOptionDetailReader, which
 * builds a LanguageOptionDetail.
 */
package unnamed

object LanguageOptionDetailListElementReader
    : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.LanguageOptionDetail> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.LanguageOptionDetail =
      reader.readObject(LanguageOptionDetailReader)
}

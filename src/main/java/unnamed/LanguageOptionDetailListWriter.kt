/*
 * Writes each LanguageOptionDetail as one list item object through its marshaller, keeping list
 * order; a null list writes no items at all.
 */
package unnamed

object LanguageOptionDetailListWriter
    : Function2<List<TeacherProfileQuery.LanguageOptionDetail>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<TeacherProfileQuery.LanguageOptionDetail>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if(value != null) {
      value.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}

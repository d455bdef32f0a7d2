/*
 * Writes each ClassItem's marshaller as one list item object, in list order; a null list writes no
 * items.
 */
package unnamed

object ClassItemListWriter
    : Function2<List<TeacherProfileQuery.ClassItem>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<TeacherProfileQuery.ClassItem>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if(value != null) {
      value.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}

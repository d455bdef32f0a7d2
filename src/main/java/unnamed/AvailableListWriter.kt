/*
 * Writes each Available entry as one list item object, in list order; a null list writes nothing,
 * and a null entry passes null to writeObject.
 */
package unnamed

object AvailableListWriter
    : Function2<List<TeacherProfileQuery.Available?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<TeacherProfileQuery.Available?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if(value != null) {
      value.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }
}

/*
 * Writes each PaymentHistory entry as one list item object, in list order; a null list writes
 * nothing, and a null entry passes null to writeObject.
 */
package unnamed

object PaymentHistoryListWriter
    : Function2<List<TeacherProfileQuery.PaymentHistory?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<TeacherProfileQuery.PaymentHistory?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    if(value != null) {
      value.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }
}

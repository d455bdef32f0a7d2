/*
 * Writes each ContractNode's marshaller as one list item object, in list order; a null list writes
 * no items.
 */
package unnamed

object ItemListWriter : Function2<List<TeacherProfileQuery.ContractNode>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<TeacherProfileQuery.ContractNode>?, listItemWriter: ResponseWriter.ListItemWriter) {
    if(value != null) {
      value.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}

/*
 * Reads one list element as a nested object, which ItemReader parses into a ContractNode.
 */
package unnamed

object ItemListElementReader : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.ContractNode> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.ContractNode =
      reader.readObject(ItemReader)
}

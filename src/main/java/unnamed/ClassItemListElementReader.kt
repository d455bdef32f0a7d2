/*
 * Reads one list element as a nested object whose fields ClassItemReader parses into ClassItem.
 */
package unnamed

object ClassItemListElementReader : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.ClassItem> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.ClassItem =
      reader.readObject(ClassItemReader)
}

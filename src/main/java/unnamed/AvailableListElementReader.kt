/*
 * Reads one list element as a nested object whose fields AvailableReader parses into Available.
 */
package unnamed

object AvailableListElementReader : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.Available> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.Available =
      reader.readObject(AvailableReader)
}

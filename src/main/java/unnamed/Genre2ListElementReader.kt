/*
 * Reads one list element as a nested object whose fields Genre2Reader parses into Genre2.
 */
package unnamed

object Genre2ListElementReader : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.Genre2> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.Genre2 =
      reader.readObject(Genre2Reader)
}

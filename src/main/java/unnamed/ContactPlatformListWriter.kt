/*
 * Writes each contact-platform input into a GraphQL input list in order, and writes a null object
 * for any null entry.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter

class ContactPlatformListWriter(private val items: List<UserContactPlatformInput?>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    items.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}

/*
 * Writes a list of class statuses as GraphQL input, each as its enum rawValue string in list
 * order; an empty list writes no items.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter
import com.talmeto.academyapi.type.ClassStatus

class StatusListWriter(
  private val statuses: List<ClassStatus>
) : ListWriter {
  override fun write(listItemWriter: ListItemWriter) {
    for (status in statuses) {
      listItemWriter.writeString(status.rawValue)
    }
  }
}

/*
 * On each event, writes the query's classId under the key "classId" to the JSON writer, using the
 * ID custom type.
 */
package unnamed

import com.talmeto.academyapi.type.CustomType

class VariablesMarshaller(
  private val query: ClassCancelingDataQuery
) : Listener {
  override fun onEvent(writer: JsonWriter) {
    writer.writeValue("classId", CustomType.ID, query.classId)
  }
}

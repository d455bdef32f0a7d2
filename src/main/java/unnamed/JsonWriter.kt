package unnamed

import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Writes the fields of an input object.
 */
interface JsonWriter {

  /**
   * value is non-null here, unlike the Int, Double and Boolean writers.
   */
  fun writeString(
    fieldName: String,
    value: String,
  )

  fun writeInt(
    fieldName: String,
    value: Int?,
  )

  fun writeDouble(
    fieldName: String,
    value: Double?,
  )

  fun writeBoolean(
    fieldName: String,
    value: Boolean?,
  )

  /**
   * Wraps block in a ListWriter and delegates, so implementations only need writeListItems.
   */
  fun writeList(
    fieldName: String,
    block: ListItemWriter.() -> Unit,
  ) {
    writeListItems(fieldName, object : ListWriter {
      override fun write(listItemWriter: ListItemWriter) {
        block(listItemWriter)
      }
    })
  }

  fun writeListItems(
    fieldName: String,
    listWriter: ListWriter,
  )

  fun writeObject(
    fieldName: String,
    marshaller: InputFieldMarshaller,
  )

  /**
   * An object able to write list items
   */
  interface ListItemWriter {
    fun writeString(value: String)
    fun writeObject(marshaller: InputFieldMarshaller)
    fun writeValue(type: ScalarType, value: Any?)
  }

  /**
   * An object able to write a list
   */
  interface ListWriter {

    fun write(listItemWriter: ListItemWriter)

    /**
     * Empty companion lets extension functions be declared on ListWriter itself.
     */
    companion object
  }

  /**
   * Writes [value] of the given [type] under [fieldName].
   */
  fun writeValue(fieldName: String, type: ScalarType, value: Any?)

}

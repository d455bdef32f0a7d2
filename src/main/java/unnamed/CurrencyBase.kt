/*
 * Holds one Currency object selected by the CurrencyBase GraphQL fragment, and writes it to or
 * reads it from Apollo response data. FIELDS lists the five fields in fragment order. Both
 * marshaller and map index into FIELDS by position, so those positions must stay aligned with the
 * constructor parameters. Only representation may be null.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

data class CurrencyBase(
  val __typename: String,
  val id: String,
  val code: String,
  val decimal: Int,
  val representation: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(FIELDS[0], __typename)
    // id is declared as the ID custom type in FIELDS, so it must go through the custom-type
    // writer, and this cast relies on that declaration.
    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(FIELDS[2], code)
    writer.writeInt(FIELDS[3], decimal)
    writer.writeString(FIELDS[4], representation)
  }

  companion object MAPPER {
    /**
     * trimMargin strips each line up to and including its leading '|', leaving the plain fragment
     * text.
     */
    val FRAGMENT_DEFINITION: String = """fragment CurrencyBase on Currency {
  |  __typename
  |  id
  |  code
  |  decimal
  |  representation
  |}""".trimMargin()

    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null),
      ResponseField.forString("code", "code", null, false, null),
      ResponseField.forInt("decimal", "decimal", null, false, null),
      ResponseField.forString("representation", "representation", null, true, null)
    )

    /**
     * Every field except representation is declared non-null in FIELDS, so each !! throws
     * NullPointerException if a response lacks that value.
     */
    fun map(reader: ResponseReader): CurrencyBase {
      val __typename = reader.readString(FIELDS[0])!!
      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val code = reader.readString(FIELDS[2])!!
      val decimal = reader.readInt(FIELDS[3])!!
      val representation = reader.readString(FIELDS[4])
      return CurrencyBase(__typename, id, code, decimal, representation)
    }
  }
}

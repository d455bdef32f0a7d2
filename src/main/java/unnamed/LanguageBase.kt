/*
 * Holds the fields of a GraphQL Language fragment and converts it to and from Apollo responses.
 * The companion's fields array gives each field's response name and type; map reads them by index
 * into a new instance, and marshaller writes them back in the same order. id and order travel as
 * custom scalars, so both paths cast them.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

data class LanguageBase (

    val __typename: String,

    val id: String,

    val name: String,

    val locale: String,

    val order: Int,

    val slug: String

) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> 

            writer.writeString(fields[0], __typename)

            // fields[1] and fields[4] are built with forCustomType, so these casts to
            // CustomTypeField hold.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)

            writer.writeString(fields[2], name)

            writer.writeString(fields[3], locale)

            writer.writeCustom(fields[4] as ResponseField.CustomTypeField, order)

            writer.writeString(fields[5], slug)
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = "fragment LanguageBase on Language {\n" + "  __typename\n" + "  id\n" + "  name\n" + "  locale\n" + "  order\n" + "  slug\n" + "}"

        val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("locale", "locale", null, false, null), ResponseField.forCustomType("order", "order", null, false, CustomType.UINT, null), ResponseField.forString("slug", "slug", null, false, null))

        /**
         * Every field is declared non-null, so a null value throws NullPointerException at its !!
         * instead of giving a partial object.
         */
        fun map(reader: ResponseReader): LanguageBase {
            val __typename = reader.readString(fields[0])!!
            val id = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField)!! as String
            val name = reader.readString(fields[2])!!
            val locale = reader.readString(fields[3])!!
            // The custom scalar may arrive as any Number, e.g. a Long 3 or a Double 3.0; toInt
            // truncates, so 3.7 becomes 3.
            val order = (reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField)!! as Number).toInt()
            val slug = reader.readString(fields[5])!!
            return LanguageBase(
                __typename,
                id,
                name,
                locale,
                order,
                slug
            )
        }
    }
}

package unnamed

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

data class LanguageBase (

    val __typename: String,

    val id: String,

    val name: String,

    val locale: String,

    val order: Int,

    val slug: String

) {
    fun marshaller(): qf8 {
        return qf8 { writer -> 

            writer.b(fields[0], __typename)

            // id and order go through the custom-type writer, matching their ResponseField kind.
            writer.a(fields[1] as ResponseField.CustomTypeField, id)

            writer.b(fields[2], name)

            writer.b(fields[3], locale)

            writer.a(fields[4] as ResponseField.CustomTypeField, order)

            writer.b(fields[5], slug)
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = "fragment LanguageBase on Language {\n" + "  __typename\n" + "  id\n" + "  name\n" + "  locale\n" + "  order\n" + "  slug\n" + "}"

        /**
         * marshaller and map read these entries by index, so this order must stay as listed. All
         * six are marked non-optional.
         */
        val fields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("locale", "locale", null, false, null), ResponseField.forCustomType("order", "order", null, false, CustomType.UINT, null), ResponseField.forString("slug", "slug", null, false, null))

        fun map(reader: uf8): LanguageBase {
            // A missing required field throws NullPointerException here rather than building a
            // partial object.
            val __typename = reader.i(fields[0])!!
            val id = reader.e<Any>(fields[1] as ResponseField.CustomTypeField)!! as String
            val name = reader.i(fields[2])!!
            val locale = reader.i(fields[3])!!
            // order is the custom UINT type, so any Number the adapter yields is accepted and
            // narrowed with toInt.
            val order = (reader.e<Any>(fields[4] as ResponseField.CustomTypeField)!! as Number).toInt()
            val slug = reader.i(fields[5])!!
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

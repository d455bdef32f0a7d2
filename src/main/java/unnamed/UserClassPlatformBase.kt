/*
 * Models a GraphQL fragment for a user class platform and converts it to and from Apollo
 * responses. Each class pairs a FIELDS array with a marshaller that writes its properties in array
 * order and a read function that reads them back in the same order. The outer class embeds the
 * inner one as an object field, and QUERY_DOCUMENT holds the fragment text that those arrays
 * mirror.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType

data class UserClassPlatformBase(
    val __typename: String,
    val identifier: String,
    val classPlatform: ClassPlatform
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], identifier)
            // The nested platform writes itself into the object field through its own marshaller.
            writer.writeObject(FIELDS[2], classPlatform.marshaller())
        }
    }

    data class ClassPlatform(
        val __typename: String,
        val id: String,
        val name: String,
        val image: String
    ) {
        /**
         * Inside ClassPlatform, FIELDS refers to its own four-entry companion array, not the outer
         * three-entry one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(FIELDS[0], __typename)
                // id is declared with the ID custom type, so it goes through writeCustom with the
                // field cast to CustomTypeField rather than through writeString.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], name)
                writer.writeString(FIELDS[3], image)
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("image", "image", null, false, null)
            )

            fun read(reader: ResponseReader): ClassPlatform {
                // Every field is declared non-optional, and a null read throws
                // NullPointerException at the !! instead of building a partial object.
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(FIELDS[2])!!
                val image = reader.readString(FIELDS[3])!!
                return ClassPlatform(__typename, id, name, image)
            }
        }
    }

    companion object {
        /**
         * marshaller and read use indexes 0 to 2 by position, so these entries must keep this
         * order.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("identifier", "identifier", null, false, null),
            ResponseField.forObject("classPlatform", "classPlatform", null, false, null)
        )

        val QUERY_DOCUMENT =
            "fragment UserClassPlatformBase on UserClassPlatform {\n" +
                "  __typename\n" +
                "  identifier\n" +
                "  classPlatform {\n" +
                "    __typename\n" +
                "    id\n" +
                "    name\n" +
                "    image\n" +
                "  }\n" +
                "}"

        fun read(reader: ResponseReader): UserClassPlatformBase {
            val __typename = reader.readString(FIELDS[0])!!
            val identifier = reader.readString(FIELDS[1])!!
            val classPlatform = reader.readObject(FIELDS[2]) { r ->
                ClassPlatform.read(r)
            }!!
            return UserClassPlatformBase(__typename, identifier, classPlatform)
        }
    }
}

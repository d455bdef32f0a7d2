/*
 * Converts the UserContactPlatformBase fragment between a GraphQL response and Kotlin objects.
 * read builds the object field by field from a ResponseReader, and marshaller writes it back
 * through a ResponseFieldMarshaller. Each class keeps its field descriptions in a companion FIELDS
 * array, and both directions address fields by the same index, so the array order is what keeps
 * reading and writing in step. The nested contact platform is read and written by its own read and
 * marshaller, called from the outer ones.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

/** The fragment UserContactPlatformBase: a user's identifier on one contact platform. */
data class UserContactPlatformBase(
    val __typename: String,
    val identifier: String,
    val contactPlatform: ContactPlatform
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeString(FIELDS[1], identifier)
        // The nested object is written by delegating to the platform's own marshaller, which uses
        // the inner FIELDS array, not this one.
        writer.writeObject(FIELDS[2], contactPlatform.marshaller())
    }

    data class ContactPlatform(
        val __typename: String,
        val id: String,
        val name: String,
        val image: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // id is declared with CustomType.ID, so it goes through the custom-scalar writer and
            // needs the cast to CustomTypeField, just as read takes it with readCustomType.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], name)
            writer.writeString(FIELDS[3], image)
        }

        companion object {
            /**
             * Index order here (0 __typename, 1 id, 2 name, 3 image) must match both marshaller
             * and read below.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("image", "image", null, false, null)
            )

            fun read(reader: ResponseReader) = ContactPlatform(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[2])!!,
                reader.readString(FIELDS[3])!!
            )
        }
    }

    companion object {
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("identifier", "identifier", null, false, null),
            ResponseField.forObject("contactPlatform", "contactPlatform", null, false, null)
        )

        /**
         * Every field is declared non-null (the false argument), so each value read is asserted
         * with !!; a null value throws NullPointerException instead of building a partial object.
         */
        fun read(reader: ResponseReader) = UserContactPlatformBase(
            reader.readString(FIELDS[0])!!,
            reader.readString(FIELDS[1])!!,
            reader.readObject(FIELDS[2]) { ContactPlatform.read(it) }!!
        )
    }
}

/*
 * Converts the UserContactInfo GraphQL fragment between Apollo response readers and writers.
 * invoke reads the three FIELDS entries, and marshaller writes them back in the same order. Each
 * list item goes through its own base fragment's read or marshaller, so the FIELDS indexes must
 * stay matched on both sides.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The fragment UserContactInfo on User: the user's class platforms and contact platforms, each
 * item read through its own base fragment.
 */
data class UserContactInfo(
    val __typename: String,
    val userClassPlatforms: List<UserClassPlatformBase>?,
    val userContactPlatforms: List<UserContactPlatformBase>?
) {
    /**
     * The items?. guard writes no items when a list is null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeList(FIELDS[1], userClassPlatforms) { items, itemWriter ->
            items?.forEach { itemWriter.writeObject(it.marshaller()) }
        }
        writer.writeList(FIELDS[2], userContactPlatforms) { items, itemWriter ->
            items?.forEach { itemWriter.writeObject(it.marshaller()) }
        }
    }

    companion object {
        /**
         * Only __typename is marked non-nullable; both lists are nullable, matching the
         * constructor's types.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("userClassPlatforms", "userClassPlatforms", null, true, null),
            ResponseField.forList("userContactPlatforms", "userContactPlatforms", null, true, null)
        )

        val FRAGMENT_DEFINITION = """
            fragment UserContactInfo on User {
              __typename
              userClassPlatforms {
                __typename
                ...UserClassPlatformBase
              }
              userContactPlatforms {
                __typename
                ...UserContactPlatformBase
              }
            }
        """.trimIndent()

        /**
         * A null __typename or list item throws NullPointerException through !!, while a missing
         * list just gives null.
         */
        operator fun invoke(reader: ResponseReader) = UserContactInfo(
            reader.readString(FIELDS[0])!!,
            reader.readList(FIELDS[1]) { item -> item.readObject { UserClassPlatformBase.read(it) } }?.map { it!! },
            reader.readList(FIELDS[2]) { item -> item.readObject { UserContactPlatformBase.read(it) } }?.map { it!! }
        )
    }
}

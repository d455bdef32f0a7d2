/*
 * Reads and writes the TeacherBasicData GraphQL fragment with Apollo's ResponseReader and
 * ResponseFieldMarshaller. Each class indexes its FIELDS array by position in both map and
 * marshaller, so all three must stay in the same order. TeacherBasicData.map reads the nested user
 * object through Profile.map. The teacher's marshaller writes the profile through the profile's
 * own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.talmeto.academyapi.type.CustomType

/** The fragment TeacherBasicData on Teacher: the teacher's id, profile (its user) and favourite flag. */
data class TeacherBasicData(
    val __typename: String,
    val id: String,
    val profile: Profile,
    val isFavorite: Boolean
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The id field is an ID custom type, so it must be cast to CustomTypeField for Apollo to
        // apply the ID scalar adapter.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(FIELDS[2], profile.marshaller())
        writer.writeBoolean(FIELDS[3], isFavorite)
    }

    /** The teacher's user: id, avatar and name. */
    data class Profile(val __typename: String, val id: String, val avatarUrl: String?, val name: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            // This may write null, since the avatar field is the only nullable one in
            // Profile.FIELDS.
            writer.writeString(FIELDS[2], avatarUrl)
            writer.writeString(FIELDS[3], name)
        }

        companion object {
            /**
             * The fourth argument of each field marks nullability, and only avatar is nullable.
             * map enforces the rest with !!, so a null name or id throws NullPointerException.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("avatar", "avatar", null, true, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            fun map(reader: ResponseReader) = Profile(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3])!!
            )
        }
    }

    companion object {
        /**
         * The response key user fills the profile property. It is a required object, read through
         * Profile.map.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forObject("user", "user", null, false, null),
            ResponseField.forBoolean("isFavorite", "isFavorite", null, false, null)
        )

        /**
         * Reads the fields in FIELDS order. If any required value is missing, !! throws rather
         * than building a partial teacher.
         */
        fun map(reader: ResponseReader) = TeacherBasicData(
            reader.readString(FIELDS[0])!!,
            reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readObject(FIELDS[2]) { Profile.map(it) }!!,
            reader.readBoolean(FIELDS[3])!!
        )
    }
}

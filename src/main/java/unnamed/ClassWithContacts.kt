/*
 * Maps a GraphQL fragment on Class, with its teacher and that teacher's user, between Apollo
 * responses and typed Kotlin objects. Each companion parse builds an instance by reading its
 * FIELDS entries. Nested objects are read through readObject, and fragment spreads through a
 * Fragments.parse that reads from the same reader. Each marshaller does the reverse: it writes the
 * same FIELDS entries, then hands off to the fragment marshallers. Parse and marshal both address
 * FIELDS by index, so each array's order is state they share.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.MinimumSchedulingTime
import com.talmeto.academyapi.type.ReportStatus
import com.talmeto.academyapi.type.RescheduleStatus

data class ClassWithContacts(
        val __typename: String,
        val rescheduleStatus: RescheduleStatus,
        val rescheduleTimeLimit: Int,
        val reportStatus: ReportStatus,
        val reportTimeLimit: Int,
        val teacher: Teacher,
        val fragments: Fragments
) {
    /**
     * The marshaller is rebuilt on each access. It writes enums as their raw strings and the two
     * time limits through the custom-type path, so the output mirrors what parse reads.
     */
    val marshaller: ResponseFieldMarshaller
        get() = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], rescheduleStatus.rawValue)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, rescheduleTimeLimit)
                writer.writeString(FIELDS[3], reportStatus.rawValue)
                writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, reportTimeLimit)
                writer.writeObject(FIELDS[5], teacher.marshaller)
                // Fragment fields go into the same writer, not a nested object, matching how
                // Fragments.parse reads them from the outer reader.
                fragments.marshaller.marshal(writer)
            }
        }
    
    /**
     * The teacher is nested under the class, and all four of its fields are required, so parse
     * fails if any is absent.
     */
    data class Teacher(
            val __typename: String,
            val id: String,
            val minSchedulingTime: MinimumSchedulingTime,
            val user: User
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    // The id is a custom ID scalar held here as a String, so it goes back through
                    // writeCustom rather than writeString.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(FIELDS[2], minSchedulingTime.rawValue)
                    writer.writeObject(FIELDS[3], user.marshaller)
                }
            }
        
        companion object {
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forEnum("minSchedulingTime", "minSchedulingTime", null, false, null),
                    ResponseField.forObject("user", "user", null, false, null)
            )
            
            @JvmStatic
            fun parse(reader: ResponseReader): Teacher {
                // Each !! turns a missing required value into a NullPointerException instead of a
                // partly built Teacher.
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                // The enum arrives as its raw string and is converted through fromRawValue only
                // when the Teacher is built.
                val minSchedulingTime = reader.readString(FIELDS[2])!!
                val user = reader.readObject<User>(FIELDS[3]) { User.parse(it) }!!
                
                return Teacher(
                        __typename = __typename,
                        id = id,
                        minSchedulingTime = MinimumSchedulingTime.fromRawValue(minSchedulingTime),
                        user = user
                )
            }
        }
    }
    
    data class User(
            val __typename: String,
            val id: String,
            val avatar: String?,
            val name: String,
            val fragments: Fragments
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                    // The avatar may be null, and the null is passed straight to writeString
                    // because its field entry is marked nullable.
                    writer.writeString(FIELDS[2], avatar)
                    writer.writeString(FIELDS[3], name)
                    fragments.marshaller.marshal(writer)
                }
            }
        
        /**
         * Holds the UserContactInfo spread inside user; its fields sit directly on the user object
         * rather than in a child object.
         */
        data class Fragments(
                val userContactInfo: UserContactInfo
        ) {
            val marshaller: ResponseFieldMarshaller
                get() = object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(userContactInfo.marshaller())
                    }
                }
            
            companion object {
                val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
                
                @JvmStatic
                fun parse(reader: ResponseReader): Fragments {
                    // The fragment is built with the UserContactInfo constructor, unlike ClassBase
                    // below, which goes through ClassBase.map; !! fails the parse if no fragment
                    // is produced.
                    val userContactInfo = reader.readFragment<UserContactInfo>(FIELDS[0]) {
                        UserContactInfo(it)
                    }!!
                    
                    
                    return Fragments(
                            userContactInfo = userContactInfo
                    )
                }
            }
        }
        
        companion object {
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("avatar", "avatar", null, true, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
            
            @JvmStatic
            fun parse(reader: ResponseReader): User {
                val __typename = reader.readString(FIELDS[0])!!
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                // Avatar is the only optional user field, so it is read without !!.
                val avatar = reader.readString(FIELDS[2])
                val name = reader.readString(FIELDS[3])!!
                // The same reader is passed on, not a nested one, because the spread fields live
                // on the user object itself.
                val fragments = Fragments.parse(reader)
                
                return User(
                        __typename = __typename,
                        id = id,
                        avatar = avatar,
                        name = name,
                        fragments = fragments
                )
            }
        }
    }
    
    /**
     * Holds the ClassBase spread applied to the class itself, read and written alongside the
     * class's own fields.
     */
    data class Fragments(
            val classBase: ClassBase
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(classBase.marshaller())
                }
            }
        
        companion object {
            val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
            )
            
            @JvmStatic
            fun parse(reader: ResponseReader): Fragments {
                val classBase = reader.readFragment<ClassBase>(FIELDS[0]) {
                    ClassBase.map(it)
                }!!
                
                return Fragments(
                        classBase = classBase
                )
            }
        }
    }
    
    companion object {
        /**
         * The text spreads ...ClassBase and ...UserContactInfo, so under GraphQL rules any
         * operation that sends it must also carry those two fragment definitions.
         */
        const val QUERY_DOCUMENT =
                "fragment ClassWithContacts on Class {\n  __typename\n  ...ClassBase\n  rescheduleStatus\n  rescheduleTimeLimit\n  reportStatus\n  reportTimeLimit\n  teacher {\n    __typename\n    id\n    minSchedulingTime\n    user {\n      __typename\n      id\n      avatar\n      name\n      ...UserContactInfo\n    }\n  }\n}"
        
        /**
         * Entries 0 to 5 are addressed by position in both parse and marshaller, so inserting or
         * reordering an entry shifts every read and write.
         */
        val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("rescheduleStatus", "rescheduleStatus", null, false, null),
                ResponseField.forCustomType("rescheduleTimeLimit", "rescheduleTimeLimit", null, false, CustomType.UINT, null),
                ResponseField.forEnum("reportStatus", "reportStatus", null, false, null),
                ResponseField.forCustomType("reportTimeLimit", "reportTimeLimit", null, false, CustomType.UINT, null),
                ResponseField.forObject("teacher", "teacher", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
        )
        
        @JvmStatic
        fun parse(reader: ResponseReader): ClassWithContacts {
            val __typename = reader.readString(FIELDS[0])!!
            val rescheduleStatus = reader.readString(FIELDS[1])!!
            // The UINT value is accepted as any Number and narrowed with toInt, so a value decoded
            // as 90.0 becomes 90, and any fraction is dropped.
            val rescheduleTimeLimit = reader.readCustomType<Number>(FIELDS[2] as ResponseField.CustomTypeField)!!.toInt()
            val reportStatus = reader.readString(FIELDS[3])!!
            val reportTimeLimit = reader.readCustomType<Number>(FIELDS[4] as ResponseField.CustomTypeField)!!.toInt()
            // readObject hands Teacher.parse a reader scoped to the teacher object, which is why
            // Teacher's own FIELDS indices start at 0.
            val teacher = reader.readObject<Teacher>(FIELDS[5]) { Teacher.parse(it) }!!
            val fragments = Fragments.parse(reader)
            
            return ClassWithContacts(
                    __typename = __typename,
                    rescheduleStatus = RescheduleStatus.fromRawValue(
                            rescheduleStatus
                    ),
                    rescheduleTimeLimit = rescheduleTimeLimit,
                    reportStatus = ReportStatus.fromRawValue(
                            reportStatus
                    ),
                    reportTimeLimit = reportTimeLimit,
                    teacher = teacher,
                    fragments = fragments
            )
        }
    }
}

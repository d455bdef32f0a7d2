package unnamed

import com.apollographql.apollo.api.ResponseField
import com.talmeto.academyapi.type.CustomType
import com.talmeto.academyapi.type.MinimumSchedulingTime
import com.talmeto.academyapi.type.ReportStatus
import com.talmeto.academyapi.type.RescheduleStatus

/**
 * Mirrors the ClassWithContacts fragment in QUERY_DOCUMENT. The fields it reads from the ClassBase
 * spread live in fragments, taken from the same response object.
 */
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
     * Each access builds a new marshaller. It writes fields in FIELDS index order and then the
     * fragment fields, the same order parse reads them.
     */
    val marshaller: qf8
        get() = object : qf8 {
            override fun a(writer: vf8) {
                writer.b(FIELDS[0], __typename)
                writer.b(FIELDS[1], rescheduleStatus.rawValue)
                // The UINT limit is written back from the Int held here.
                writer.a(FIELDS[2] as ResponseField.CustomTypeField, rescheduleTimeLimit)
                writer.b(FIELDS[3], reportStatus.rawValue)
                writer.a(FIELDS[4] as ResponseField.CustomTypeField, reportTimeLimit)
                writer.f(FIELDS[5], teacher.marshaller)
                // Fragment fields go into the same writer, not a nested object, because the spread
                // shares the Class selection.
                fragments.marshaller.a(writer)
            }
        }
    
    /**
     * Matches the teacher selection, including the nested user object.
     */
    data class Teacher(
            val __typename: String,
            val id: String,
            val minSchedulingTime: MinimumSchedulingTime,
            val user: User
    ) {
        val marshaller: qf8
            get() = object : qf8 {
                override fun a(writer: vf8) {
                    writer.b(FIELDS[0], __typename)
                    writer.a(FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.b(FIELDS[2], minSchedulingTime.rawValue)
                    writer.f(FIELDS[3], user.marshaller)
                }
            }
        
        companion object {
            /**
             * The indices here are what marshaller and parse refer to, so reordering entries
             * breaks both.
             */
            val FIELDS = arrayOf(
                    ResponseField.g.i("__typename", "__typename", null, false, null),
                    ResponseField.g.b("id", "id", null, false, CustomType.ID, null),
                    ResponseField.g.d("minSchedulingTime", "minSchedulingTime", null, false, null),
                    ResponseField.g.h("user", "user", null, false, null)
            )
            
            @JvmStatic
            fun parse(reader: uf8): Teacher {
                // Every !! throws NullPointerException when the response lacks that field. Only
                // the nullable avatar in User avoids it.
                val __typename = reader.i(FIELDS[0])!!
                val id = reader.e<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                val minSchedulingTime = reader.i(FIELDS[2])!!
                val user = reader.c<User>(FIELDS[3]) { User.parse(it) }!!
                
                return Teacher(
                        __typename = __typename,
                        id = id,
                        minSchedulingTime = MinimumSchedulingTime.fromRawValue(minSchedulingTime),
                        user = user
                )
            }
        }
    }
    
    /**
     * The user selection carries its own UserContactInfo spread, held in this class's Fragments.
     */
    data class User(
            val __typename: String,
            val id: String,
            val avatar: String?,
            val name: String,
            val fragments: Fragments
    ) {
        val marshaller: qf8
            get() = object : qf8 {
                override fun a(writer: vf8) {
                    writer.b(FIELDS[0], __typename)
                    writer.a(FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.b(FIELDS[2], avatar)
                    writer.b(FIELDS[3], name)
                    fragments.marshaller.a(writer)
                }
            }
        
        /**
         * Wraps the UserContactInfo spread parsed from the user object's own fields.
         */
        data class Fragments(
                val userContactInfo: UserContactInfo
        ) {
            val marshaller: qf8
                get() = object : qf8 {
                    override fun a(writer: vf8) {
                        writer.d(userContactInfo.marshaller)
                    }
                }
            
            companion object {
                val FIELDS = arrayOf(
                        ResponseField.g.e("__typename", "__typename", null)
                )
                
                @JvmStatic
                fun parse(reader: uf8): Fragments {
                    // The result is forced non-null, so a null here throws instead of yielding an
                    // empty Fragments.
                    val userContactInfo = reader.g<UserContactInfo>(FIELDS[0]) {
                        UserContactInfo.parse(
                                it
                        )
                    }!!
                    
                    
                    return Fragments(
                            userContactInfo = userContactInfo
                    )
                }
            }
        }
        
        companion object {
            val FIELDS = arrayOf(
                    ResponseField.g.i("__typename", "__typename", null, false, null),
                    ResponseField.g.b("id", "id", null, false, CustomType.ID, null),
                    ResponseField.g.i("avatar", "avatar", null, true, null),
                    ResponseField.g.i("name", "name", null, false, null),
                    ResponseField.g.i("__typename", "__typename", null, false, null)
            )
            
            @JvmStatic
            fun parse(reader: uf8): User {
                val __typename = reader.i(FIELDS[0])!!
                val id = reader.e<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                // No !! here: avatar is the one field that may be absent and stays null.
                val avatar = reader.i(FIELDS[2])
                val name = reader.i(FIELDS[3])!!
                // Passes the same reader, because the spread's fields sit beside name and avatar.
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
     * Holds the ClassBase spread read from the outer Class object.
     */
    data class Fragments(
            val classBase: ClassBase
    ) {
        val marshaller: qf8
            get() = object : qf8 {
                override fun a(writer: vf8) {
                    writer.d(classBase.marshaller)
                }
            }
        
        companion object {
            val FIELDS = arrayOf(
                    ResponseField.g.e("__typename", "__typename", null)
            )
            
            @JvmStatic
            fun parse(reader: uf8): Fragments {
                val classBase = reader.g<ClassBase>(FIELDS[0]) {
                    ClassBase.parse(
                            it
                    )
                }!!
                
                return Fragments(
                        classBase = classBase
                )
            }
        }
    }
    
    companion object {
        /**
         * Must stay in step with FIELDS and the nested classes. Adding a field to the text without
         * a FIELDS entry and parse step leaves it unread.
         */
        const val QUERY_DOCUMENT =
                "fragment ClassWithContacts on Class {\n  __typename\n  ...ClassBase\n  rescheduleStatus\n  rescheduleTimeLimit\n  reportStatus\n  reportTimeLimit\n  teacher {\n    __typename\n    id\n    minSchedulingTime\n    user {\n      __typename\n      id\n      avatar\n      name\n      ...UserContactInfo\n    }\n  }\n}"
        
        val FIELDS = arrayOf(
                ResponseField.g.i("__typename", "__typename", null, false, null),
                ResponseField.g.d("rescheduleStatus", "rescheduleStatus", null, false, null),
                ResponseField.g.b("rescheduleTimeLimit", "rescheduleTimeLimit", null, false, CustomType.UINT, null),
                ResponseField.g.d("reportStatus", "reportStatus", null, false, null),
                ResponseField.g.b("reportTimeLimit", "reportTimeLimit", null, false, CustomType.UINT, null),
                ResponseField.g.h("teacher", "teacher", null, false, null),
                ResponseField.g.i("__typename", "__typename", null, false, null)
        )
        
        @JvmStatic
        fun parse(reader: uf8): ClassWithContacts {
            val __typename = reader.i(FIELDS[0])!!
            val rescheduleStatus = reader.i(FIELDS[1])!!
            // UINT arrives as any Number. toInt() narrows it to the Int stored in the property.
            val rescheduleTimeLimit = reader.e<Number>(FIELDS[2] as ResponseField.CustomTypeField)!!.toInt()
            val reportStatus = reader.i(FIELDS[3])!!
            val reportTimeLimit = reader.e<Number>(FIELDS[4] as ResponseField.CustomTypeField)!!.toInt()
            val teacher = reader.c<Teacher>(FIELDS[5]) { Teacher.parse(it) }!!
            // Read last, from the same reader, after all directly selected fields.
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

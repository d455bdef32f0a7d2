/*
 * Writes the six query variables into an input field writer, pairing each field name with a
 * property of the wrapped TeacherProfileQuery; teacherId goes out under the name id as the ID
 * custom type.
 */
package unnamed

import com.talmeto.academyapi.type.CustomType

class VariablesMarshaller(val teacherProfileQuery: TeacherProfileQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("id", CustomType.ID, `teacherProfileQuery`.`teacherId`)
    writer.writeBoolean("isUserLoggedIn", `teacherProfileQuery`.`isUserLoggedIn`)
    // The two schedule bounds are written as the TIME custom type rather than as plain strings.
    writer.writeCustom("availableSchedulesStartDate", CustomType.TIME, `teacherProfileQuery`.`availableSchedulesStartDate`)
    writer.writeCustom("availableSchedulesEndDate", CustomType.TIME, `teacherProfileQuery`.`availableSchedulesEndDate`)
    // classDuration is sent as its rawValue string.
    writer.writeString("classDuration", `teacherProfileQuery`.`classDuration`.rawValue)
    writer.writeInt("maxNextClassesCount", `teacherProfileQuery`.`maxNextClassesCount`)
  }
}

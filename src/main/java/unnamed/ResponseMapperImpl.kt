/*
 * Maps the root response to Operation.Data by parsing it with TeacherProfileData.PARSER.
 */
package unnamed

class ResponseMapperImpl : ResponseFieldMapper<Operation.Data> {
  override fun map(responseReader: ResponseReader): Operation.Data =
      TeacherProfileQuery.TeacherProfileData.PARSER.parse(responseReader)
}

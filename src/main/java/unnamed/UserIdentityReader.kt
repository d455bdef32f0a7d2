/*
 * Function wrapper that parses a response into UserIdentity through UserIdentity.PARSER.
 */
package unnamed

object UserIdentityReader : Function1<ResponseReader, TeacherProfileQuery.UserIdentity> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.UserIdentity =
      TeacherProfileQuery.UserIdentity.PARSER.parse(reader)
}

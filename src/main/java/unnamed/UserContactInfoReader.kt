/*
 * Function wrapper that parses a response into UserContactInfo through its PARSER.
 */
package unnamed

object UserContactInfoReader : Function1<ResponseReader, UserContactInfo> {
  override fun invoke(reader: ResponseReader): UserContactInfo = UserContactInfo.PARSER.parse(reader)
}

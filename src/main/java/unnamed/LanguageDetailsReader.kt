/*
 * Function wrapper that hands a response reader to LanguageDetails.PARSER and returns its result.
 */
package unnamed

object LanguageDetailsReader : Function1<ResponseReader, TeacherProfileQuery.LanguageDetails> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.LanguageDetails =
      TeacherProfileQuery.LanguageDetails.PARSER.parse(reader)
}

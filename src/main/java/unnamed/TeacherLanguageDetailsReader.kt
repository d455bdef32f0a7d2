/*
 * Function wrapper that hands a response reader to TeacherLanguageDetails.PARSER and returns the
 * parsed object.
 */
package unnamed

object TeacherLanguageDetailsReader : Function1<ResponseReader, TeacherProfileQuery.TeacherLanguageDetails> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.TeacherLanguageDetails =
      TeacherProfileQuery.TeacherLanguageDetails.PARSER.parse(reader)
}

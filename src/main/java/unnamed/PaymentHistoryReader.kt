/*
 * Function wrapper that hands a response reader to PaymentHistory.PARSER and returns the parsed
 * object.
 */
package unnamed

object PaymentHistoryReader : Function1<ResponseReader, TeacherProfileQuery.PaymentHistory> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.PaymentHistory =
      TeacherProfileQuery.PaymentHistory.PARSER.parse(reader)
}

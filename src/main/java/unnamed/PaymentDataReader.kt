/*
 * Function wrapper that parses a response into PaymentData through PaymentData.PARSER.
 */
package unnamed

object PaymentDataReader : Function1<ResponseReader, TeacherProfileQuery.PaymentData> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.PaymentData =
      TeacherProfileQuery.PaymentData.PARSER.parse(reader)
}

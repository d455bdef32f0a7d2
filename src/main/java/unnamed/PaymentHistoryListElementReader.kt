/*
 * Reads one list element as a nested object and hands it to PaymentHistoryReader to build a
 * PaymentHistory.
 */
package unnamed

object PaymentHistoryListElementReader
    : Function1<ResponseReader.ListItemReader, TeacherProfileQuery.PaymentHistory> {
  override fun invoke(reader: ResponseReader.ListItemReader): TeacherProfileQuery.PaymentHistory =
      reader.readObject(PaymentHistoryReader)
}

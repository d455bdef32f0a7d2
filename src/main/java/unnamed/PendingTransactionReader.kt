/*
 * Function wrapper that hands a response reader to PendingTransaction.PARSER and returns its
 * result.
 */
package unnamed

object PendingTransactionReader : Function1<ResponseReader, TeacherProfileQuery.PendingTransaction> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.PendingTransaction =
      TeacherProfileQuery.PendingTransaction.PARSER.parse(reader)
}

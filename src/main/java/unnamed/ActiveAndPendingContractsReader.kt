/*
 * Adapts TeacherProfileQuery.ActiveAndPendingContracts.PARSER into a function object that turns a
 * response reader into that type.
 */
package unnamed

object ActiveAndPendingContractsReader : Function1<ResponseReader, TeacherProfileQuery.ActiveAndPendingContracts> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.ActiveAndPendingContracts =
      TeacherProfileQuery.ActiveAndPendingContracts.PARSER.parse(reader)
}

/*
 * Function wrapper that hands a response reader to ContractOptions.PARSER and returns its result.
 */
package unnamed

object ContractOptionsReader : Function1<ResponseReader, TeacherProfileQuery.ContractOptions> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.ContractOptions =
      TeacherProfileQuery.ContractOptions.PARSER.parse(reader)
}

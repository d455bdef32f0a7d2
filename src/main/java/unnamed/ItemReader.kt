/*
 * Function wrapper that parses a response into ContractNode through ContractNode.PARSER.
 */
package unnamed

object ItemReader : Function1<ResponseReader, TeacherProfileQuery.ContractNode> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.ContractNode =
      TeacherProfileQuery.ContractNode.PARSER.parse(reader)
}

/*
 * Function wrapper that parses a response into CurrentCycle through CurrentCycle.PARSER.
 */
package unnamed

object CurrentCycleReader : Function1<ResponseReader, TeacherProfileQuery.CurrentCycle> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.CurrentCycle =
      TeacherProfileQuery.CurrentCycle.PARSER.parse(reader)
}

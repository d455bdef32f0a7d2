/*
 * Function wrapper that parses a response into Trial through Trial.PARSER.
 */
package unnamed

object TrialReader : Function1<ResponseReader, TeacherProfileQuery.Trial> {
  override fun invoke(reader: ResponseReader): TeacherProfileQuery.Trial =
      TeacherProfileQuery.Trial.PARSER.parse(reader)
}

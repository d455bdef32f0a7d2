package unnamed

/**
 * The top-level parser. The whole response becomes a Data holding one required user.
 */
class DataMapper : ResponseParser<ClassesQuery.Data> {
  override fun parse(responseReader: ResponseReader): ClassesQuery.Data = ClassesQuery.Data.fromResponse(responseReader)
}

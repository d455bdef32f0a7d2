package unnamed

class GetUserCanAccessAcademyMapper : ResponseParser<GetUserCanAccessAcademyQuery.Data> {
  /**
   * Delegates to Data.map, so a missing user throws rather than returning null.
   */
  override fun parse(responseReader: ResponseReader): GetUserCanAccessAcademyQuery.Data {
    return GetUserCanAccessAcademyQuery.Data.map(responseReader)
  }
}

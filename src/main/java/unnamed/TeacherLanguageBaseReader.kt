package unnamed

object TeacherLanguageBaseReader : Function1<ResponseReader, TeacherLanguageBase> {
  /**
   * Parses through TeacherLanguageBase.factory rather than a PARSER field like its neighbours.
   */
  override fun invoke(reader: ResponseReader): TeacherLanguageBase = TeacherLanguageBase.factory.parse(reader)
}

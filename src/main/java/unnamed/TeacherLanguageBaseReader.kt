package unnamed

object TeacherLanguageBaseReader : Function1<ResponseReader, TeacherLanguageBase> {
  /**
   * Parses through the TeacherLanguageBase companion invoke rather than a PARSER field like its neighbours.
   */
  override fun invoke(reader: ResponseReader): TeacherLanguageBase = TeacherLanguageBase.invoke(reader)
}

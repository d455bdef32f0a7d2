package unnamed

/**
 * Stateless singleton used as a function value, delegating to TeacherLanguage.invoke.
 */
internal object TeacherLanguageReader : Function1<uf8, PaymentOptionsQuery.TeacherLanguage> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.TeacherLanguage =
      PaymentOptionsQuery.TeacherLanguage.invoke(reader)
}

package unnamed

/**
 * Stateless singleton used as a function value, delegating to Language.invoke.
 */
internal object LanguageReader : Function1<uf8, PaymentOptionsQuery.Language> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.Language =
      PaymentOptionsQuery.Language.invoke(reader)
}

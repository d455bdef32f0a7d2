package unnamed

/**
 * Stateless singleton used as a function value, delegating to Currency.invoke.
 */
internal object CurrencyReader : Function1<uf8, PaymentOptionsQuery.Currency> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.Currency =
      PaymentOptionsQuery.Currency.invoke(reader)
}

package unnamed

/**
 * Stateless singleton used as a function value, delegating to PaymentOptions.invoke.
 */
internal object PaymentOptionsReader : Function1<uf8, PaymentOptionsQuery.PaymentOptions> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.PaymentOptions =
      PaymentOptionsQuery.PaymentOptions.invoke(reader)
}

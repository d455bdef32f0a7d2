package unnamed

/**
 * Stateless singleton used as a function value, delegating to PaymentMethodProperty.invoke.
 */
internal object PaymentMethodPropertyReader : Function1<uf8, PaymentOptionsQuery.PaymentMethodProperty> {
  public override fun invoke(reader: uf8):
      PaymentOptionsQuery.PaymentMethodProperty = PaymentOptionsQuery.PaymentMethodProperty.invoke(reader)
}

package unnamed

/**
 * Reads one list element as an object through PaymentMethodPropertyReader.
 */
internal object PaymentMethodPropertyListReader : Function1<uf8.b_2,
        PaymentOptionsQuery.PaymentMethodProperty> {
  public override fun invoke(reader: uf8.b_2): PaymentOptionsQuery.PaymentMethodProperty =
      reader.b(PaymentMethodPropertyReader)
}

package unnamed

internal object PaymentMethodPropertyListWriter : Function2<List<PaymentOptionsQuery.PaymentMethodProperty>?,
    vf8.b_2, Unit> {
  public override fun invoke(`value`: List<PaymentOptionsQuery.PaymentMethodProperty>?, listItemWriter: vf8.b_2) {
    // A null list writes no items; otherwise items keep list order.
    value?.forEach {
      listItemWriter.a(it.marshaller())
    }
  }
}

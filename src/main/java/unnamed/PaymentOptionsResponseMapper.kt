package unnamed

public class PaymentOptionsResponseMapper : pf8<PaymentOptionsQuery.Data> {
  /**
   * Always builds the root Data straight from the given reader.
   */
  override fun a(responseReader: uf8): PaymentOptionsQuery.Data {
    return PaymentOptionsQuery.Data.invoke(responseReader)
  }
}

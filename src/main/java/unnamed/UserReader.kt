/*
 * Exposes User's companion invoke as a function over uf8 values.
 */
package unnamed

internal object UserReader : Function1<uf8, PaymentOptionsQuery.User> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.User =
      PaymentOptionsQuery.User.invoke(reader)
}

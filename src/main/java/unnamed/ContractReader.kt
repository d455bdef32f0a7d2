package unnamed

/**
 * Stateless singleton used as a function value, delegating to Contract.invoke.
 */
internal object ContractReader : Function1<uf8, PaymentOptionsQuery.Contract> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.Contract =
      PaymentOptionsQuery.Contract.invoke(reader)
}

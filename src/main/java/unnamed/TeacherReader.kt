package unnamed

/**
 * Stateless singleton used as a function value, delegating to Teacher.invoke.
 */
internal object TeacherReader : Function1<uf8, PaymentOptionsQuery.Teacher> {
  public override fun invoke(reader: uf8): PaymentOptionsQuery.Teacher =
      PaymentOptionsQuery.Teacher.invoke(reader)
}

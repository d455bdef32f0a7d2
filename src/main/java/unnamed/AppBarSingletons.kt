/*
 * Holds lambda1, which is AppBarLambda1 wrapped by composableLambdaInstance under its trace key.
 */
package unnamed

internal object AppBarSingletons {
  @Suppress("UNCHECKED_CAST")
  val lambda1: Function3<ml8, Composer, Int, Unit> =
      composableLambdaInstance(-771938130, false, AppBarLambda1) as Function3<ml8, Composer, Int, Unit>
}

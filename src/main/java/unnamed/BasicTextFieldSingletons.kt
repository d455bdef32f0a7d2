package unnamed

// Shared composable lambdas that only draw the inner text field
object BasicTextFieldSingletons {
    /**
     * Each id matches the one its lambda passes to traceEventStart.
     */
    var lambda1 = ComposableLambdaInstance(997835932, false, BasicTextFieldLambda1)
    var lambda2 = ComposableLambdaInstance(2105616367, false, BasicTextFieldLambda2)
    var lambda3 = ComposableLambdaInstance(434140383, false, BasicTextFieldLambda3)
    var lambda4 = ComposableLambdaInstance(-34833998, false, BasicTextFieldLambda4)
}

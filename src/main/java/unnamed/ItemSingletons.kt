package unnamed

// Shared composable lambda for the private class section item
object ItemSingletons {
    /**
     * The id matches the one PrivateClassSectionLambda passes when tracing.
     */
    var lambda1: (LazyItemScope, Composer2, Int) -> Unit =
        ComposableLambdaInstance(1215866299, false, PrivateClassSectionLambda)
}

/*
 * Continuation-based lambda with a fixed arity; toString renders the lambda itself only when
 * completion is null.
 */
package unnamed

abstract class AbstractLambda(
    override val arity: Int,
    completion: Continuation2<Any?>?
) : ContinuationBase(completion), SizedFunction<Any?> {

    override fun toString(): String =
        if (completion == null) {
            LambdaReflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}

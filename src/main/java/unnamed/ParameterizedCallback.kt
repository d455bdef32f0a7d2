/*
 * A single-method interface that extends the function type (P) -> R, so instances can be called
 * directly and lambdas convert to it.
 */
package unnamed

internal fun interface ParameterizedCallback<P, R> : (P) -> R

/*
 * Exposes a lambda as a BooleanState whose value calls the lambda again on every read. Equality
 * and hashing go by the wrapped lambda, so two adapters built from the same function compare
 * equal.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

class BooleanStateAdapter(private val block: () -> Boolean) : BooleanState, FunctionAdapter {
    override val value: Boolean
        get() = block()
    override val functionDelegate: Function<*>
        get() = block

    override fun equals(other: Any?): Boolean {
        return other is BooleanState && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

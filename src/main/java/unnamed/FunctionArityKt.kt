/*
 * Gives a Caller's arity as its count of parameter types.
 */
package unnamed

import kotlin.reflect.jvm.internal.calls.Caller

public val Caller<*>.arity: Int get() {
    return parameterTypes.size
}

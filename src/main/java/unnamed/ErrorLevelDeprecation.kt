/*
 * Reports a deprecation whose level is always ERROR, whatever the wrapped target holds.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

internal class ErrorLevelDeprecation(private val target: DeprecationTarget) : DeprecationDescriptorBase() {
    override val deprecationLevel: DeprecationLevelValue
        get() = DeprecationLevelValue.ERROR
}

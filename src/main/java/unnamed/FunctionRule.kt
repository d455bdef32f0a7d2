package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

interface FunctionRule {

    /**
     * getDescriptionFor returns the description exactly when this returns false.
     */
    fun isApplicable(functionDescriptor: FunctionDescriptor): Boolean

    fun getDescription(): String

    /**
     * Returns the description when the rule does not apply to [functionDescriptor], else null.
     */
    fun getDescriptionFor(functionDescriptor: FunctionDescriptor): String? {
        if (!isApplicable(functionDescriptor)) {
            return getDescription()
        }
        return null
    }
}

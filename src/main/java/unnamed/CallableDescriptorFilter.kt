/*
 * Predicate that returns true only for declarations that are CallableDescriptor instances;
 * getAllTypeParameters uses it with takeWhile.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object CallableDescriptorFilter : Lambda<Boolean>(1), Function1<Declaration, Boolean> {

    public override fun invoke(p1: Declaration): Boolean {
        return p1 is CallableDescriptor
    }
}

/*
 * Predicate that is true for any declaration that is not an instance of descriptors.c;
 * getAllTypeParameters filters with it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object NonClassDescriptorFilter : Lambda<Boolean>(1), Function1<Declaration, Boolean> {

    public override fun invoke(p1: Declaration): Boolean {
        return p1 !is kotlin.reflect.jvm.internal.impl.descriptors.c
    }
}

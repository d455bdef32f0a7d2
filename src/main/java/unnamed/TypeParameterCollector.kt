/*
 * Maps a declaration to a lazy sequence of its type parameters. It casts to CallableDescriptor
 * first, so non-callable input throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object TypeParameterCollector : Lambda<Sequence<TypeParameter>>(1), Function1<Declaration, Sequence<TypeParameter>> {

    public override fun invoke(it: Declaration): Sequence<TypeParameter> {
        return (it as CallableDescriptor).typeParameters.asSequence()
    }
}

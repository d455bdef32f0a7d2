/*
 * Turns declaration descriptors into reflection callables bound to one container by visiting them.
 * A function descriptor yields a g. A property descriptor is routed by whether L() holds and by
 * how many of J() and M() are non-null, picking one of six constructors that each get the same
 * container and descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.e
import kotlin.reflect.jvm.internal.g
import kotlin.reflect.jvm.internal.h
import kotlin.reflect.jvm.internal.i
import kotlin.reflect.jvm.internal.j
import kotlin.reflect.jvm.internal.n
import kotlin.reflect.jvm.internal.o
import kotlin.reflect.jvm.internal.p

internal open class CallableCreatingVisitor(val container: KDeclarationContainerImpl) :
    DeclarationVisitor<e<*>, Unit>() {
    override fun visitFunctionDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e, data: Unit): e<*> {
        return g(container, descriptor)
    }

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): e<*> {
        // Gives 0, 1 or 2; for example, J() non-null and M() null gives 1, so with L() true the
        // result is i(container, descriptor).
        val receiverCount = (if (descriptor.J() != null) 1 else 0) + (if (descriptor.M() != null) 1 else 0)
        if (descriptor.L()) {
            when (receiverCount) {
                0 -> return h(container, descriptor)
                1 -> return i(container, descriptor)
                2 -> return j(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return n(container, descriptor)
                1 -> return o(container, descriptor)
                2 -> return p(container, descriptor)
            }
        }
        throw ReflectionInternalError("Unsupported property: $descriptor")
    }
}

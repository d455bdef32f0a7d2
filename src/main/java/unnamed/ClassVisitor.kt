/*
 * Callback interface that receives class descriptors, plus a shared visitor that ignores every
 * call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassVisitor {
    fun visitClass(classDescriptor: ClassDescriptor)

    object NoOpClassVisitor : ClassVisitor {
        override fun visitClass(classDescriptor: ClassDescriptor) {}
    }
}

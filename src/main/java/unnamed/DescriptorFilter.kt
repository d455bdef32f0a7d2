/*
 * Decides whether a function descriptor of a given class is accepted. AnnotationExclusionFilter
 * rejects functions carrying the annotation named by ExcludedAnnotation.fqName() and accepts the
 * rest; AcceptAllFilter accepts every pair.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.g

interface DescriptorFilter {
    fun accepts(
        classDescriptor: ClassDescriptor,
        functionDescriptor: g
    ): Boolean

    object AnnotationExclusionFilter : DescriptorFilter {
        override fun accepts(
            classDescriptor: ClassDescriptor,
            functionDescriptor: g
        ): Boolean {
            return !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotation.fqName())
        }
    }

    object AcceptAllFilter : DescriptorFilter {
        override fun accepts(
            classDescriptor: ClassDescriptor,
            functionDescriptor: g
        ): Boolean {
            return true
        }
    }
}

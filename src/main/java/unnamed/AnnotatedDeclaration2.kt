/*
 * Extends AnnotatedDeclaration with an optional reflective AnnotatedElement alongside its
 * annotation descriptors.
 */
package unnamed

import java.lang.reflect.AnnotatedElement

interface AnnotatedDeclaration2 : AnnotatedDeclaration {
    override val annotations: List<AnnotationDescriptor>
    val element: AnnotatedElement?
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor?
}

/*
 * Exposes a Java annotation as an annotation value argument whose descriptor is a new
 * AnnotationContentProvider over that annotation.
 */
package unnamed

import java.lang.annotation.Annotation

class AnnotationWrapper(
    context: ArgumentName?,
    private val annotation: Annotation
) : AnnotationArgumentBase(context), AnnotationValueArgument {

    override fun asDescriptor(): ContentStateProvider {
        return AnnotationContentProvider(annotation)
    }
}

/*
 * Wraps a map from applicability type to default nullability qualifier and looks entries up in it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

import java.util.EnumMap

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType

class DefaultQualifiers(
    val defaultQualifiers: EnumMap<AnnotationQualifierApplicabilityType, NullabilityQualifier?>
) {
    /**
     * Returns null both when the type has no entry and when its entry is null.
     */
    fun getDefaultQualifier(applicabilityType: AnnotationQualifierApplicabilityType) =
        defaultQualifiers[applicabilityType]
}

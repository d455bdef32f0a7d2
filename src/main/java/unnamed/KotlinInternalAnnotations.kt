/*
 * Holds a fixed set of two fully qualified annotation names, built once when the object
 * initializes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName

object KotlinInternalAnnotations {
    val annotations: Set<FqName> = setOf(FqName("kotlin.internal.NoInfer"), FqName("kotlin.internal.Exact"))
}

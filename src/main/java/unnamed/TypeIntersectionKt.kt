/*
 * Intersects a list of Kotlin types. An empty list throws and a single type is returned as is.
 * Otherwise any error member yields an error type. Without flexible members, the types are
 * intersected directly. With flexible members, the result is a flexible type whose lower bound
 * intersects the non-flexible types with the flexible ones' delegates, and whose upper bound
 * intersects each type's upper bound.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

fun intersectTypes(types: List<KotlinType>): KotlinType {
    return when (types.size) {
        0 -> error("Expected some types")
        1 -> types.single()
        else -> {
            var hasError = false
            var hasFlexible = false

            val abstractTypes = ArrayList<AbstractType>(types.size)

            for (i in types) {
                // Any error-type member makes the whole result an error type.
                hasError = hasError || i.isError
                abstractTypes +=
                    when (i) {
                        is AbstractType -> i
                        is FlexibleType -> {
                            // Returns at once, skipping the types after it and any error already
                            // found.
                            if (i.isMatchingType()) return i
                            hasFlexible = true
                            i.delegate
                        }
                    }
            }

            when {
                hasError ->
                    ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, "$types")
                !hasFlexible -> TypeIntersector.intersectTypes(abstractTypes)
                else ->
                    flexibleType(
                        TypeIntersector.intersectTypes(abstractTypes),
                        TypeIntersector.intersectTypes(types.map { it.upperIfFlexible() })
                    )
            }
        }
    }
}

/*
 * ApolloMarker that exposes a PrimitiveType from Kotlin reflection's internal builtins.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface PrimitiveTyped : ApolloMarker {
    val type: PrimitiveType
}

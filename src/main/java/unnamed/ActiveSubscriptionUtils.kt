/*
 * Treats a marker as active only when it is a non-nullable TypeWrapper with a base type.
 */
package unnamed

fun isActiveSubscription(marker: ApolloMarker?): Boolean {
    val type = (marker as? TypeWrapper) ?: return false
    return (type.baseType != null && !type.isNullable)
}

/*
 * Extension helpers that read a simple type's attributes as a flexible type. The bound getters
 * return the flexible type's lower or upper bound, or the attributes themselves when they are a
 * plain type; any other attributes throw NoWhenBranchMatchedException.
 */
package unnamed

fun AbstractSimpleType.asFlexibleType(): FlexibleType = attributes as FlexibleType

fun AbstractSimpleType.isFlexible(): Boolean = attributes is FlexibleType

fun AbstractSimpleType.getLowerBound(): AbstractType {
    val type = attributes
    return when (type) {
        is FlexibleType -> type.lowerBound
        is AbstractType -> type
        else -> throw NoWhenBranchMatchedException()
    }
}

fun AbstractSimpleType.getUpperBound(): AbstractType {
    val type = attributes
    return when (type) {
        is FlexibleType -> type.upperBound
        is AbstractType -> type
        else -> throw NoWhenBranchMatchedException()
    }
}

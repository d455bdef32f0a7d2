/*
 * Adds two KotlinType checks: Nothing-or-flexible-Nothing, and nullability through TypeChecks.
 */
package unnamed

fun KotlinType.isNothingOrNullableNothing(): Boolean {
    val type = prepareType()
    return type is NothingType || (type is FlexibleType && type.delegate is NothingType)
}

fun KotlinType.isNullable(): Boolean {
    return TypeChecks.isNullable(this)
}

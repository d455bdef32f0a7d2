/*
 * Type test: a non-error primitive or inline class type, or Unit.
 */
package unnamed

fun AbstractSimpleType.isInlineLikeClass(): Boolean {
    return (KotlinBuiltIns.isPrimitiveType(this) || InlineClassChecks.isInlineClassType(this)) && !ErrorTypes.isError(this) || KotlinBuiltIns.isUnit(this)
}

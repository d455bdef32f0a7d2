/*
 * Holds the single property name and type underlying an inline class; a() returns them as a
 * one-element list of pairs.
 */
package unnamed

internal class InlineClassRepresentation<Type : cb9> internal constructor(
    val underlyingPropertyName: ze6,
    val underlyingType: Type
) : v3b<Type>() {
    override fun a(): List<Pair<ze6, Type>> =
        listOf(underlyingPropertyName to underlyingType)

    override fun toString(): String =
        "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}

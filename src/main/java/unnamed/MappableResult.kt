/*
 * Sealed result holding layout entries whose values can be converted to another LayoutMarker type
 * while keeping the same shape.
 */
package unnamed

sealed class MappableResult<Type : LayoutMarker> {

    abstract fun getEntries(): List<Pair<LayoutKey, Type>>

    fun <Other : LayoutMarker> map(transform: (Type) -> Other): MappableResult<Other> {
        return when (this) {
            is InlineClassRepresentation<Type> -> InlineClassRepresentation(
                underlyingPropertyName = getUnderlyingPropertyName(),
                underlyingType = getUnderlyingType().run(transform)
            )

            is ListRepresentation<Type> -> {
                // Keys and their order are kept, and only each value passes through transform.
                val items = getEntries().map { (key, value) -> key to transform(value) }
                ListRepresentation(items)
            }
        }
    }

}

/*
 * A type wrapper around a delegate. refineType strips nullability from replacements that are type
 * parameters or nullable, and wraps type parameters again in a new instance. makeNullable(true)
 * returns the nullable delegate, while makeNullable(false) keeps this wrapper. Attribute changes
 * produce a new wrapper around the updated delegate.
 */
package unnamed

/**
 * Delegating type that is never marked nullable; nullable or type-parameter
 * replacements are made not nullable before they are returned.
 */
internal class DelegatingSimpleType2(
        override val delegate: AbstractType
) : ContractTypeDelegate(), DelegatingTypeMarker {
    override fun refineType(replacement: KotlinType): KotlinType {
        val unwrapped = replacement.unwrap()

        // A non-nullable type that is not a type parameter is returned unchanged. A flexible type
        // has both bounds made not nullable, and its enhancement is attached again. Any other kind
        // of type throws.
        return if (unwrapped.isTypeParameter() || NullabilityChecks.isNullableType(unwrapped))
            when (unwrapped) {
                is AbstractType -> unwrapped.notNullableDelegate()
                is FlexibleType -> FlexibleTypeFactory.flexibleType(
                        unwrapped.lowerBound.notNullableDelegate(),
                        unwrapped.upperBound.notNullableDelegate()
                ).wrapEnhancement(unwrapped.getEnhancement())
                else -> throw IllegalStateException("Incorrect type: $unwrapped")
            }
        else unwrapped
    }

    override fun canBeNullable() = true

    override fun makeNullable(newNullability: Boolean): AbstractType =
            if (newNullability) delegate.makeNullable(true) else this

    override fun isDefinitelyNotNullable(): Boolean =
            false

    override fun makeNullableAs(newNullability: Boolean) =
            makeNullable(newNullability)

    override fun replaceAttributes(newAttributes: TypeAttributes): AbstractType =
            withNewAttributes(newAttributes)

    override fun withNewAttributes(newAttributes: TypeAttributes): DelegatingSimpleType2 =
            DelegatingSimpleType2(delegate.replaceAttributes(newAttributes))

    override fun withDelegate(delegate: AbstractType) = DelegatingSimpleType2(delegate)

    private fun AbstractType.notNullableDelegate(): AbstractType =
            makeNullable(false).let {
                // Only type parameters are wrapped again; other types come back as their
                // non-nullable form.
                if (isTypeParameter()) DelegatingSimpleType2(it)
                else it
            }
}

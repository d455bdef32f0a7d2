/*
 * Base for types that forward to a delegate but keep this type's own attributes.
 */
package unnamed

/**
 * Type that wraps a [delegate] type.
 */
abstract class DelegatingSimpleType(override val delegate: AbstractType) : ContractTypeDelegate() {

    override fun makeNullable(nullable: Boolean): AbstractType {
        if (nullable == isMarkedNullable) return this

        // Reapplies this type's attributes to the delegate's result.
        return delegate.makeNullable(nullable).replaceAttributes(attributes)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): AbstractType {
        return if (newAttributes !== attributes) AttributedSimpleType(this, newAttributes) else this
    }
}

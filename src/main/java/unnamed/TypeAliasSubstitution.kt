/*
 * Records how the parameters of one type alias map to the type arguments supplied for it, and
 * links through parent to the substitution of an enclosing alias.
 */
package unnamed

class TypeAliasSubstitution(
    val parent: TypeAliasSubstitution?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<RefinedType>,
    val substitutions: Map<TypeParameterDescriptor, RefinedType>
) {

    /**
     * Returns null when the constructor's descriptor is not a type parameter or when that
     * parameter has no mapping.
     */
    fun substitutionFor(constructor: TypeOwner): RefinedType? {
        val parameter = constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null
        return this.substitutions[parameter]
    }

    fun matchesDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        // Walks up the parent chain and is true if this substitution or any ancestor has the given
        // descriptor.
        return this.descriptor == descriptor || this.parent?.matchesDescriptor(descriptor) == true
    }

    companion object {


        fun createSubstitution(
            parent: TypeAliasSubstitution?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<RefinedType>
        ): TypeAliasSubstitution {
            return TypeAliasSubstitution(
                parent,
                typeAliasDescriptor,
                arguments,
                typeAliasDescriptor.typeConstructor.parameters.map { it.original }.zip(arguments).toMap()
            )
        }
    }
}

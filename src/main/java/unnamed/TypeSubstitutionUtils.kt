/*
 * Builds a substitution that maps each of from's type parameters to the parameter of to at the
 * same position, made dynamic.
 */
package unnamed

object TypeSubstitutionUtils {
    fun createSubstitution(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
        val fromParameters = from.declaredTypeParameters
        val toParameters = to.declaredTypeParameters

        assert(fromParameters.size == toParameters.size)

        return TypeSubstitution.create(
            fromParameters.map { it.typeConstructor }.zip(
                toParameters.map { param ->
                    param.defaultType.toDynamicType()
                }
            ).toMap()
        )
    }
}

/*
 * Keeps a type parameter together with its in and out projection types. It can check whether the
 * two projections are equal using the type checker.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.b_2

internal class TypeParameterProjections
{
	val typeParameter: TypeParameterDescriptor
	val inProjection: AbstractSimpleType
	val outProjection: AbstractSimpleType

	constructor(
		typeParameter: TypeParameterDescriptor,
		inProjection: AbstractSimpleType,
		outProjection: AbstractSimpleType
	) {
		this.typeParameter = typeParameter
		this.inProjection = inProjection
		this.outProjection = outProjection
	}


	/**
	 * Compares the in projection with the out projection using the type checker.
	 */
	fun areProjectionsEqual(): Boolean {
		return b_2.a_4.c(inProjection, outProjection)
	}
}

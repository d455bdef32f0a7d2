/*
 * Works out which type arguments belong to each level of a possibly inner class, and lists the
 * type parameters a class can see from its enclosing declarations.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

fun buildTypeContext(type: TypeModel): NestedTypeArguments? {
    val descriptor = type.constructor.declaration as? ClassifierDeclaration
    return buildTypeContextRecursive(type, descriptor, 0)
}

/**
 * Offset counts the arguments already claimed by inner levels. For Outer<A>.Inner<B> the arguments
 * are [B, A]. Inner takes subList(0, 1) = [B], then recurses with offset 1, and Outer takes [A].
 */
fun buildTypeContextRecursive(
    type: TypeModel,
    descrip: ClassifierDeclaration?,
    offset: Int,
): NestedTypeArguments? {
    // Missing or error classifiers end the chain with null.
    if (descrip == null || TypeErrors.isError(descrip)) {
        return null
    } else {
        val isInner = descrip.isInner
        val argsSize = descrip.declaredTypeParameters.size + offset
        if (!isInner) {
            if (argsSize != type.arguments.size) {
                // the result is not used
                DeclarationChecks.isLocal(descrip)
            }
            // A non-inner level takes every remaining argument, even when the count does not match
            // argsSize.
            return NestedTypeArguments(descrip, type.arguments.subList(offset, type.arguments.size), null)
        } else {
            // The recursion moves to the containing classifier; it becomes null when the container
            // is not a ClassifierDeclaration.
            val arguments = type.arguments.subList(offset, argsSize)
            val outer = descrip.containingDeclaration as? ClassifierDeclaration
            val result = NestedTypeArguments(
                descrip,
                arguments,
                buildTypeContextRecursive(type, outer, argsSize),
            )
            return result
        }
    }
}

fun createTypeParameterRef(
    typeParameter: TypeParameter,
    typeAlias: Declaration,
    projectedTypeParamsCount: Int,
): CapturedTypeParameter {
    return CapturedTypeParameter(typeParameter, typeAlias, projectedTypeParamsCount)
}

fun getAllTypeParameters(cls: ClassifierDeclaration): List<TypeParameter> {
    val clsTypeParams = cls.declaredTypeParameters
    // A class that is not inner and is not declared inside a callable sees only its own
    // parameters.
    if (!cls.isInner && (cls.containingDeclaration !is CallableDescriptor)) {
        return clsTypeParams
    }
    // Walks DeclarationTree.parents while they are CallableDescriptor instances, drops
    // descriptors.c instances, and collects their type parameters; the takeWhile makes the cast in
    // TypeParameterCollector hold.
    val disambiguationStrategy = DeclarationTree.parents(cls)
        .takeWhile(CallableDescriptorFilter).filter(NonClassDescriptorFilter)
        .flatMap(TypeParameterCollector)
        .toList()
    val receiver = DeclarationTree.parents(cls).firstOrNull { it is ClassDeclaration } as? ClassDeclaration
    val kClassParams = receiver?.typeConstructor?.parameters ?: emptyList()
    // When neither source adds anything, the declared parameters are returned unchanged.
    return if (disambiguationStrategy.isEmpty() && kClassParams.isEmpty()) {
        cls.declaredTypeParameters
    } else {
        // Borrowed parameters are appended after the declared ones, each wrapped with cls and the
        // declared count.
        clsTypeParams +
            (disambiguationStrategy + kClassParams)
                .map { createTypeParameterRef(it, cls, clsTypeParams.size) }
    }
}

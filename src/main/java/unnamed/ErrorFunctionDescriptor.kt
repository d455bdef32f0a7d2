/*
 * Describes the error function of a class, named from ErrorEntity.ERROR_FUNCTION's debug text,
 * with empty annotations and no source element. Every copy path shown hands back the same
 * instance, so the descriptor keeps its owner, name, modality and visibility wherever it is
 * copied, re-owned or rebuilt. These paths are copyWithNewOwner, m0 and the builder from u(), and
 * the same holds for any substitution or modality passed to that builder.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.a
import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.descriptors.g
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ErrorFunctionDescriptor(containingDeclaration: ClassDescriptor) : SimpleFunctionDescriptorBase(containingDeclaration, null, Annotations.Companion.EMPTY, Name.create(ErrorEntity.ERROR_FUNCTION.debugText), CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NONE) {
    init {
        // Sets everything once at construction: OPEN modality, default visibility and a return
        // type built from ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION. The two nulls and three empty
        // lists leave the remaining slots unset or empty.
        initialize(null, null, emptyList(), emptyList(), emptyList(), ErrorTypes.createType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION), Modality.OPEN, Visibilities.DEFAULT)
    }

    override fun G0(overriddenDescriptors: Collection<CallableMemberDescriptor?>) {
        // Ignored for error functions
    }

    /**
     * Ignores every argument and returns this, so a copy under a new owner still reports the
     * original containing class and the error name.
     */
    public override fun copyWithNewOwner(newOwner: DeclarationDescriptor, original: e?, kind: CallableMemberDescriptor.Kind, name: Name?, annotations: Annotations, source: SourceElement): FunctionDescriptorBase {
        return this
    }

    public override fun R(): Boolean {
        return false
    }

    /**
     * Like copyWithNewOwner, returns this, so a requested modality or visibility change leaves
     * OPEN and the default visibility in place.
     */
    public override fun m0(newOwner: DeclarationDescriptor, modality: Modality, visibility: Visibility, kind: CallableMemberDescriptor.Kind, copyOverrides: Boolean): g {
        return this
    }

    // Every builder step is a no-op; build() returns this same descriptor.
    public override fun u(): e.a<g> {
        return object : e.a<g> {
            override fun a(): e.a<g>? {
                return this
            }

            override fun b(parameters: List<TypeParameterDescriptor?>): e.a<g>? {
                return this
            }

            override fun c(dispatchReceiverParameter: ReceiverParameter?): e.a<g>? {
                return this
            }

            override fun d(visibility: Visibility): e.a<g>? {
                return this
            }

            override fun e(extensionReceiverParameter: ReceiverParameter?): e.a<g>? {
                return this
            }

            override fun f(substitution: TypeSubstitution): e.a<g>? {
                return this
            }

            override fun g(): e.a<g>? {
                return this
            }

            override fun h(additionalAnnotations: Annotations): e.a<g>? {
                return this
            }

            /**
             * The key and value are dropped, which is why x0 finds nothing later.
             */
            override fun <V> i(userDataKey: a.a_2<V>, value: V?): e.a<g>? {
                return this
            }

            override fun j(): e.a<g>? {
                return this
            }

            override fun k(owner: DeclarationDescriptor): e.a<g>? {
                return this
            }

            override fun l(modality: Modality): e.a<g>? {
                return this
            }

            override fun m(): e.a<g>? {
                return this
            }

            override fun n(original: CallableMemberDescriptor?): e.a<g>? {
                return this
            }

            override fun o(substitution: Boolean): e.a<g>? {
                return this
            }

            override fun p(parameters: List<ValueParameterDescriptor?>): e.a<g>? {
                return this
            }

            override fun q(type: AbstractSimpleType): e.a<g>? {
                return this
            }

            override fun r(kind: CallableMemberDescriptor.Kind): e.a<g>? {
                return this
            }

            override fun s(name: Name): e.a<g>? {
                return this
            }

            override fun t(): e.a<g>? {
                return this
            }

            override fun build(): g? {
                return this@ErrorFunctionDescriptor
            }
        }
    }

    /**
     * Returns null for every key, because the builder's i() never stores user data.
     */
    public override fun <V> x0(key: a.a_2<V>): V? {
        return null
    }
}

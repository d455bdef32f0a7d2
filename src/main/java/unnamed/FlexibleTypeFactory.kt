/*
 * Contract for building a simple type from a proto type, a flexible id and lower and upper bounds;
 * the nested UnsupportedFlexibleTypeFactory rejects every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

interface FlexibleTypeFactory {
    fun createFlexibleType(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: AbstractType,
        upperBound: AbstractType,
    ): AbstractSimpleType

    object UnsupportedFlexibleTypeFactory : FlexibleTypeFactory {
        override fun createFlexibleType(
            proto: ProtoBuf.Type,
            flexibleId: String,
            lowerBound: AbstractType,
            upperBound: AbstractType,
        ): AbstractSimpleType {
            // Any input, including valid bounds, ends here with IllegalArgumentException.
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}

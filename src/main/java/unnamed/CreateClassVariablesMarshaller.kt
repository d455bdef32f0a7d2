/*
 * Writes the four CreateClassMutation variables to a JsonWriter under the same keys as valueMap.
 * startTime and contractId are encoded as TIME and ID custom scalars, and classType by its raw
 * value.
 */
package unnamed

import com.talmeto.academyapi.type.CustomType

internal class VariablesMarshaller(private val mutation: CreateClassMutation) : VariablesSerializer {
    override fun accept(writer: JsonWriter) {
        writer.writeString("clientMutationId", mutation.clientMutationId)
        writer.value("startTime", CustomType.TIME, mutation.startTime)
        writer.value("contractId", CustomType.ID, mutation.contractId)
        writer.writeString("classType", mutation.classType.rawValue)
    }
}

/*
 * GraphQL input object with an identifier and a classPlatformID. Its marshaller writes both fields
 * under their schema names whenever the input is serialized into a request.
 */
package unnamed

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import com.talmeto.academyapi.type.CustomType

data class UserClassPlatformInput(
    val identifier: String,
    val classPlatformID: String
) : InputType {

    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString(
                    "identifier",
                    identifier
                )
                // Sent as the custom ID scalar rather than a plain string, so the registered ID
                // adapter controls its encoding.
                writer.writeCustom(
                    "classPlatformID",
                    CustomType.ID,
                    classPlatformID
                )
            }
        }
    }
}

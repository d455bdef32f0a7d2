/*
 * Sends one contact platform entry as a GraphQL input object: the marshaller writes identifier as
 * a plain string and contactPlatformID as an ID custom scalar, under the input field names given
 * in the two write calls.
 */
package unnamed

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.talmeto.academyapi.type.CustomType

/** One of the student's contact platforms as UpdateStudentPlatforms sends it. */
data class UserContactPlatformInput(
    val identifier: String,
    val contactPlatformID: String
) : InputType {

    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("identifier", identifier)
                writer.writeCustom("contactPlatformID", CustomType.ID, contactPlatformID)
            }
        }
    }
}

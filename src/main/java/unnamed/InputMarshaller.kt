/*
 * Writes the mutation's variables into GraphQL request input. clientMutationId is written every
 * time; each platform list is written only when its Input is defined, using the matching list
 * writer.
 */
package unnamed

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class InputMarshaller(private val mutation: UpdateStudentPlatformsMutation) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeString("clientMutationId", mutation.clientMutationId)
    // A list that is defined but null is written as null.
    if (mutation.studentContactPlatforms.defined) {
      writer.writeList("studentContactPlatforms", mutation.studentContactPlatforms.value?.let { ContactPlatformListWriter(it) })
    }
    if (mutation.studentClassPlatforms.defined) {
      writer.writeList("studentClassPlatforms", mutation.studentClassPlatforms.value?.let { ClassPlatformListWriter(it) })
    }
  }
}

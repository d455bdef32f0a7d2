/*
 * Turns a response into the mutation's Data by handing the reader to Data.map. The mutation
 * creates a new mapper on each responseFieldMapper call.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<UpdateStudentPlatformsMutation.Data> {
  override fun map(responseReader: ResponseReader): UpdateStudentPlatformsMutation.Data {
    return UpdateStudentPlatformsMutation.Data.map(responseReader)
  }
}

/*
 * Apollo response mapper that builds the query's Data by delegating to Data.map; it holds no
 * state.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetUserCanAccessAcademyMapper : ResponseFieldMapper<GetUserCanAccessAcademyQuery.Data> {
  override fun map(responseReader: ResponseReader): GetUserCanAccessAcademyQuery.Data {
    return GetUserCanAccessAcademyQuery.Data.map(responseReader)
  }
}

/*
 * Connects the response reader to this query's root parser, so every parse begins at
 * ClassesQuery.Data.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<ClassesQuery.Data> {
  override fun map(responseReader: ResponseReader): ClassesQuery.Data = ClassesQuery.Data.fromResponse(responseReader)
}

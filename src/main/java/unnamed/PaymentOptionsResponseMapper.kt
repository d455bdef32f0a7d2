/*
 * Starts response parsing for the query: responseFieldMapper() returns this mapper, and map hands
 * the root reader to Data.invoke, which descends through each nested reader.
 */
package unnamed

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

public class PaymentOptionsResponseMapper : ResponseFieldMapper<PaymentOptionsQuery.Data> {
  override fun map(responseReader: ResponseReader): PaymentOptionsQuery.Data {
    // Each call builds a new Data, with no state kept between responses.
    return PaymentOptionsQuery.Data.invoke(responseReader)
  }
}

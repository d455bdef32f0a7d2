/*
 * Writes the query's input variables when the client serializes a request. The query's Variables
 * object creates it with the owning query, and it writes contractId as an ID custom scalar under
 * the name QUERY_DOCUMENT declares.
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

import com.talmeto.academyapi.type.CustomType

public class VariablesMarshaller(private val query: PaymentOptionsQuery) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    // The name "contractId" must match both the valueMap key and $contractId in QUERY_DOCUMENT, or
    // the server receives no value for the required ID! variable.
    writer.writeCustom("contractId", CustomType.ID, query.contractId)
  }
}

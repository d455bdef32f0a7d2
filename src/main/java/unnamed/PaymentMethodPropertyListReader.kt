/*
 * Reads one element of the payment method list that PaymentOptions.invoke passes to readList, and
 * builds a PaymentMethodProperty from it.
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

internal object PaymentMethodPropertyListReader : Function1<ResponseReader.ListItemReader,
        PaymentOptionsQuery.PaymentMethodProperty> {
  /**
   * Each list item is read as a nested object through PaymentMethodPropertyReader, and a null item
   * is passed back unchanged for PaymentOptions.invoke to reject.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): PaymentOptionsQuery.PaymentMethodProperty =
      reader.readObject(PaymentMethodPropertyReader)
}

/*
 * Writes the payment method list for PaymentOptions' marshaller, one object per element, so each
 * element's own marshaller writes that element's fields.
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

internal object PaymentMethodPropertyListWriter : Function2<List<PaymentOptionsQuery.PaymentMethodProperty>?,
    ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(`value`: List<PaymentOptionsQuery.PaymentMethodProperty>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // The safe call means a null list writes no items, and an empty list likewise writes nothing.
    value?.forEach {
      // Each item is written through its own marshaller, in list order.
      listItemWriter.writeObject(it.marshaller())
    }
  }
}

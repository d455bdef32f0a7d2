/*
 * Turns Currency's companion factory into a stateless function object, so Contract.invoke can pass
 * it to readObject when it reads the nested currency field.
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

internal object CurrencyReader : Function1<ResponseReader, PaymentOptionsQuery.Currency> {
  /**
   * Delegates to Currency.invoke, where decimal is required and representation may be null.
   */
  public override fun invoke(reader: ResponseReader): PaymentOptionsQuery.Currency =
      PaymentOptionsQuery.Currency.invoke(reader)
}

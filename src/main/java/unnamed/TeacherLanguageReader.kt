/*
 * Turns TeacherLanguage's companion factory into a stateless function object, so Contract.invoke
 * can pass it to readObject for the teacherLanguage field.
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

internal object TeacherLanguageReader : Function1<ResponseReader, PaymentOptionsQuery.TeacherLanguage> {
  /**
   * Delegates to TeacherLanguage.invoke, which requires both __typename and language.
   */
  public override fun invoke(reader: ResponseReader): PaymentOptionsQuery.TeacherLanguage =
      PaymentOptionsQuery.TeacherLanguage.invoke(reader)
}

/*
 * Function-object form of PaymentData.map, passed to readObject for the nested payment field.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

import unnamed.UserAcademySubscriptionDataQuery.PaymentData

internal object PaymentDataMapper : Function1<ResponseReader, PaymentData> {
    override fun invoke(reader: ResponseReader): PaymentData = PaymentData.map(reader)
}

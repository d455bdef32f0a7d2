/*
 * Wraps PaymentDataMapper.read as a function object, so readObject can turn a nested response
 * object into PaymentData.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ContractsNodePaymentDataReader : (ResponseReader) -> UserContractsMinimalDataQuery.PaymentData {
    override fun invoke(reader: ResponseReader): UserContractsMinimalDataQuery.PaymentData {
        return UserContractsMinimalDataQuery.PaymentData.PaymentDataMapper.read(reader)
    }
}

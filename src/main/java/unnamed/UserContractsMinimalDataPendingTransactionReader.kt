/*
 * Wraps PendingTransactionMapper.read as a function object that readObject uses for a payment's
 * optional pending transaction.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object PendingTransactionReader : (ResponseReader) -> UserContractsMinimalDataQuery.PendingTransaction {
    override fun invoke(reader: ResponseReader): UserContractsMinimalDataQuery.PendingTransaction {
        return UserContractsMinimalDataQuery.PendingTransaction.PendingTransactionMapper.read(reader)
    }
}

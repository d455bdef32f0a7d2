/*
 * Wraps ContractsMapper.read as a function object, so readObject can turn the contracts response
 * object into Contracts.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ContractsReader : (ResponseReader) -> UserContractsMinimalDataQuery.Contracts {
    override fun invoke(reader: ResponseReader): UserContractsMinimalDataQuery.Contracts {
        return UserContractsMinimalDataQuery.Contracts.ContractsMapper.read(reader)
    }
}

/*
 * Wraps NodeMapper.read as a function object that turns one nested response object into a contract
 * Node.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ContractsNodeReader : (ResponseReader) -> UserContractsMinimalDataQuery.Node {
    override fun invoke(reader: ResponseReader): UserContractsMinimalDataQuery.Node {
        return UserContractsMinimalDataQuery.Node.NodeMapper.read(reader)
    }
}

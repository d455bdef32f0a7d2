/*
 * Reads one element of the nodes list by passing its object to ContractsNodeReader, which yields a
 * Node.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ContractsNodesReader : (ResponseReader.ListItemReader) -> UserContractsMinimalDataQuery.Node {
    override fun invoke(reader: ResponseReader.ListItemReader): UserContractsMinimalDataQuery.Node {
        return reader.readObject(ContractsNodeReader)
    }
}

/*
 * Writes each Node of the nodes list through that node's own marshaller; a null list writes no
 * items at all.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object ContractsNodesWriter : (List<UserContractsMinimalDataQuery.Node>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(item: List<UserContractsMinimalDataQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        item?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
    }
}

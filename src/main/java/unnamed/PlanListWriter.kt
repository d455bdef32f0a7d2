/*
 * Writes each Plan of a list as an object through that Plan's own marshaller; a null list writes
 * no items, and an empty one likewise writes none.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

import unnamed.UserAcademySubscriptionDataQuery.Plan

internal object PlanListWriter : Function2<List<Plan>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(items: List<Plan>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (items != null) {
            for (item in items) {
                listItemWriter.writeObject(item.marshaller)
            }
        }
    }
}

/*
 * Reads one list element as a nested object and parses it with PlanMapper, for
 * ListAcademyPlans.map's readList call.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

import unnamed.UserAcademySubscriptionDataQuery.Plan

internal object PlanListItemReader : Function1<ResponseReader.ListItemReader, Plan> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): Plan =
            listItemReader.readObject(PlanMapper)
}

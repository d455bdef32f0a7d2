/*
 * Function-object form of Plan.map, used by PlanListItemReader for each list element.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

import unnamed.UserAcademySubscriptionDataQuery.Plan

internal object PlanMapper : Function1<ResponseReader, Plan> {
    override fun invoke(reader: ResponseReader): Plan = Plan.map(reader)
}

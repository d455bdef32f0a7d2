/*
 * Exposes ListAcademyPlans.map as a function value for the readObject call on Data's root field.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

import unnamed.UserAcademySubscriptionDataQuery.ListAcademyPlans

internal object ListAcademyPlansMapper : Function1<ResponseReader, ListAcademyPlans> {
    override fun invoke(reader: ResponseReader): ListAcademyPlans = ListAcademyPlans.map(reader)
}

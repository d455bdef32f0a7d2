package unnamed

import unnamed.UserAcademySubscriptionDataQuery.Plan

/**
 * Reads each list element as an object through PlanMapper.
 */
internal object PlanListItemReader : Function1<ResponseReader.ListItemReader, Plan> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): Plan =
            listItemReader.b(PlanMapper)
}
